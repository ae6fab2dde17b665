/*
 * Both helpers build UI, so callers must be on the main thread. The error dialog ignores back
 * presses and closes only through its OK button, whose null listener still dismisses it.
 */
package com.xd.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

/**
 * @description 提示框
 */
public class XAndroidUtils {

    public static void showErrorDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .show();
    }

    public static void showTips(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
