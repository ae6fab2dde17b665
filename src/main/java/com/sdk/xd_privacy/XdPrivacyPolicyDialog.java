/*
 * Shows the two-step privacy prompt through one shared instance. showDialog asks the player to
 * agree or disagree, and showCanelDialog shows the follow-up whose buttons also map onto agreement
 * and cancel. Both pass fixed string-resource names to show, which resolves them by name in the
 * host app's package at runtime, so the app must define all eight strings. Which dialog appears
 * next is left to the listener.
 */
package com.sdk.xd_privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @description 隐私政策弹窗
 */
public class XdPrivacyPolicyDialog {

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final XdPrivacyPolicyDialog ins = new XdPrivacyPolicyDialog();

    public static XdPrivacyPolicyDialog getInstance() {
        return ins;
    }

    public interface PermissionTipListener {
        void agreement();

        void cancel();
    }

    /**
     * 隐私政策：同意 / 不同意
     */
    public void showDialog(Activity activity, PermissionTipListener listener) {
        show(activity, "xdprivacy_title", "xdprivacy_content",
                "xdprivacy_agree", "xdprivacy_disagree", listener);
    }

    /**
     * 不同意后的提示：再次查看（agreement） / 退出（cancel）
     */
    public void showCanelDialog(Activity activity, PermissionTipListener listener) {
        show(activity, "xdprivacy_cancel_title", "xdprivacy_cancel_content",
                "xdprivacy_view_again", "xdprivacy_exit", listener);
    }

    /**
     * Not cancelable: back presses and outside taps are ignored, so the player can leave only
     * through one of the two buttons, and each button calls exactly one listener method.
     */
    private void show(Activity activity, String title, String msg, String positive, String negative,
                      final PermissionTipListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(getString(activity, title))
                .setMessage(getString(activity, msg))
                .setCancelable(false)
                .setPositiveButton(getString(activity, positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.agreement();
                    }
                })
                .setNegativeButton(getString(activity, negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }

    private String getString(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException before the dialog is shown.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
