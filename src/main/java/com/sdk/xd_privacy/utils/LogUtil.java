/*
 * Writes to android.util.Log at debug or error level under the fixed tag XdPrivacy.
 */
package com.sdk.xd_privacy.utils;

import android.util.Log;

/**
 * @description 隐私页日志
 */
public class LogUtil {
    private static final String TAG = "XdPrivacy";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
