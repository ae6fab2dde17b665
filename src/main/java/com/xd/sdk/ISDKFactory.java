package com.xd.sdk;

/**
 * Each SDK ships a factory under the name its SDKType gives, loaded by reflection.
 */
public interface ISDKFactory {

    ISDK createSDK();
}
