/*
 * XdManager asks the SDK service for the SDK offering ADVERT through this type.
 */
package com.xd.sdk;

/**
 * @description sdk提供的功能
 */
public enum SDKFunctionType {
    LOGIN,
    PAY,
    GAME,
    ADVERT,
    DELIVER,
    BIND,
    DELETE,
    SHARE,
    NOTIFICATION,
    DEVICEINFO
}
