package com.sdk.xd_privacy.utils;

import android.content.Context;

/**
 * @description 按名称取资源id
 */
public class ResUtil {

    /**
     * Returns 0 when the app has no layout of that name.
     */
    public static int getLayoutID(String name, Context context) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
