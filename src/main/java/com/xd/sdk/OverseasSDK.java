/*
 * Static facade that native game code calls to reach XdManager. init forwards the activity and
 * listener. The advert calls are wrapped in a Runnable and handed to XAndroidManager.execute,
 * while every other method calls XdManager directly on the caller's thread. Each method logs its
 * name with Log.e under one tag before forwarding. The host activity calls the matching static
 * method from each of its own lifecycle callbacks.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xd.android.XAndroidManager;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.sdk.advert.AdvertParams;

/**
 * @description 外网提供给原生调用的api接口
 */
public final class OverseasSDK {

    private static final String TAG = "OverseasSDK";

    /**
     * 初始化
     */
    public static void init(Activity activity, XdInitListener xdInitListener) {
        Log.e(TAG, "init");
        XdManager.get().init(activity, xdInitListener);
    }

    /**
     * Not static like the other entry points, so calling it needs an OverseasSDK instance.
     */
    public boolean hasAdvert() {
        Log.e(TAG, "hasAdvert");
        return XdManager.get().hasAdvert();
    }

    public static void showAdvert(final AdvertParams advertParams, final XdAdvertListener advertListener) {
        Log.e(TAG, "showAdvert");
        // The parameters are final so the anonymous Runnable can capture them. The advert call
        // runs only when XAndroidManager.execute runs the Runnable, not inside this method's own
        // body.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().showAdvert(advertParams, advertListener);
            }
        });
    }

    public static void hideAdvert(final AdvertParams advertParams) {
        Log.e(TAG, "hideAdvert");
        // Follows the same pattern as showAdvert: the actual hide happens inside the Runnable
        // passed to execute.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().hideAdvert(advertParams);
            }
        });
    }

    /*------------------生命周期------------------*/
    public static void onCreate(Bundle savedInstanceState){
        Log.e(TAG, "onCreate");
        XdManager.get().onCreate(savedInstanceState);
    }

    public static void onStart(){
        Log.e(TAG, "onStart");
        XdManager.get().onStart();
    }

    public static void onRestart(){
        Log.e(TAG, "onRestart");
        XdManager.get().onRestart();
    }

    public static void onResume(){
        Log.e(TAG, "onResume");
        XdManager.get().onResume();
    }

    public static void onPause(){
        Log.e(TAG, "onPause");
        XdManager.get().onPause();
    }

    public static void onStop(){
        Log.e(TAG, "onStop");
        XdManager.get().onStop();
    }

    public static void onNewIntent(Intent intent){
        Log.e(TAG, "onNewIntent");
        XdManager.get().onNewIntent(intent);
    }

    public static void onDestroy(){
        Log.e(TAG, "onDestroy");
        // The name does not match across the layers: the activity's onDestroy maps to
        // XdManager.destroy.
        XdManager.get().destroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs both codes so each result can be matched to the request that produced it.
        Log.e(TAG, "onActivityResult requestCode:"+requestCode+", resultCode:"+resultCode);
        XdManager.get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is logged; the permission and result arrays are forwarded without
        // being logged.
        Log.e(TAG, "onRequestPermissionsResult requestCode:"+requestCode);
        XdManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onBackPressed() {
        Log.e(TAG, "onBackPressed");
        XdManager.get().onBackPressed();
    }

    public static  void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "onConfigurationChanged");
        XdManager.get().onConfigurationChanged(newConfig);
    }

    public static  void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState");
        XdManager.get().onSaveInstanceState(outState);
    }

    /**
     * 在attachBaseContext生命周期调用
     */
    public static void attachBaseContext(Context newBase) {
        Log.e(TAG, "attachBaseContext");
        // Must be called from the host's attachBaseContext, which runs before onCreate, so
        // XdManager sees the context early.
        XdManager.get().attachBaseContext(newBase);
    }
}
