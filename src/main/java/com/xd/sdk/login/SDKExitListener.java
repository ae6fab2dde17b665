/*
 * Holds the single callback that ILoginSDK.exitSDK is given for the exit flow.
 */
package com.xd.sdk.login;

public interface SDKExitListener {

    void onGameExit();
}
