package com.sdk.xd_privacy.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * @description 固定字体缩放
 */
public class DisplayUtil {

    /**
     * Returns the resources with their font scale set to fontScale.
     */
    public static Resources getResources(Context context, Resources resources, float fontScale) {
        if (resources.getConfiguration().fontScale != fontScale) {
            Configuration config = new Configuration(resources.getConfiguration());
            config.fontScale = fontScale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Returns a context whose configuration has the given font scale.
     */
    public static Context attachBaseContext(Context context, float fontScale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = fontScale;
        return context.createConfigurationContext(config);
    }

    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
