/*
 * Holds the activity that XdManager.init records and a handler on the main looper, shared through
 * one eager instance. execute lets background code such as HttpUtils reach the UI thread.
 */
package com.xd.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * @description 当前Activity与UI线程
 */
public class XAndroidManager {

    private static final XAndroidManager ins = new XAndroidManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity currActivity;

    public static XAndroidManager getIns() {
        return ins;
    }

    public void setCurrActivity(Activity activity) {
        this.currActivity = activity;
    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    /**
     * Runs at once on the UI thread, otherwise posts to it.
     */
    public void execute(Runnable runnable) {
        // On the main thread the runnable finishes before execute returns; on any other thread it
        // runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
