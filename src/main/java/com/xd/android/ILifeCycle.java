/*
 * Mirrors the Activity callbacks with identical parameters, so a host activity passes each one on
 * with a single call. XdManager and ServiceContext both implement it, which makes the chain run
 * from the activity to the manager and then to each registered service in registration order.
 */
package com.xd.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The host activity's callbacks, forwarded to every service and SDK.
 */
public interface ILifeCycle {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    /**
     * Android calls an activity's attachBaseContext before onCreate, so a host that forwards it
     * reaches XdManager before init has run.
     */
    void attachBaseContext(Context newBase);
}
