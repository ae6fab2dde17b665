/*
 * login takes extras as key/value XParam pairs and reports through SDKLoginListener, which also
 * hears a later logout. exitSDK answers through SDKExitListener.
 */
package com.xd.sdk.login;

import com.xd.XParam;
import com.xd.sdk.ISDK;

import java.util.List;

/**
 * An SDK that offers SDKFunctionType.LOGIN.
 */
public interface ILoginSDK extends ISDK {

    void login(SDKLoginListener loginListener, List<XParam> extra);

    void logout();

    void showRealName();

    void exitSDK(SDKExitListener exitListener);
}
