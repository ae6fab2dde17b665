/*
 * Thin wrappers over android.util.Log at debug and error level, with a tag the caller chooses.
 */
package com.xd.log;

import android.util.Log;

/**
 * @description 日志
 */
public class XLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
