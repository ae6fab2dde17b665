/*
 * Serves as the single entry point the game talks to. init loads xdConfig.properties into XdData,
 * registers the LOGIN, PAY and SDK services in a fresh ServiceContext, starts them in that order
 * and reports the outcome to the game's XdInitListener. Every activity callback passes straight to
 * the ServiceContext, and each advert call looks up the advert SDK through the SDK service.
 * destroy tears down the services and drops the shared instance.
 */
package com.xd.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.framework.module.login.XdLoginService;
import com.xd.framework.module.pay.XdPayService;
import com.xd.log.XLog;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.IAdvertSDK;
import com.xd.service.ServiceContext;
import com.xd.service.ServiceInitListener;

/**
 * @description 框架入口，OverseasSDK的调用都转到这里
 */
public class XdManager implements ILifeCycle {

    private static final String TAG = "XdManager";
    /**
     * Created lazily by get() and reset to null by destroy().
     */
    private static XdManager instance;

    /**
     * Null until init runs. XdUrlKey.getUrl and XdPaySignDTO both read it, so both need init
     * first.
     */
    private XdData xdData;
    /**
     * Empty until init, so lifecycle calls made before init (attachBaseContext) do nothing.
     */
    private ServiceContext serviceContext = new ServiceContext();

    public static XdManager get() {
        if (instance == null) {
            instance = new XdManager();
        }
        return instance;
    }

    public void init(Activity activity, final XdInitListener xdInitListener) {
        // Recorded first so that later code can reach the activity through XAndroidManager.
        XAndroidManager.getIns().setCurrActivity(activity);
        // PropertiesUtils returns null for a missing file, which XdData cannot read, so init needs
        // assets/xdConfig.properties to exist.
        xdData = new XdData(PropertiesUtils.loadProperties(activity, "xdConfig.properties"));
        // A new context is made on each call, so a repeated init starts with no services
        // registered.
        serviceContext = new ServiceContext();
        // Insertion order is start order: LOGIN starts first, and SDK starts only after PAY
        // succeeds.
        serviceContext.addService(new XdLoginService(XdServiceType.LOGIN));
        serviceContext.addService(new XdPayService(XdServiceType.PAY));
        serviceContext.addService(new XdSDKService(XdServiceType.SDK));
        // Both callbacks log before telling the game. A null xdInitListener throws
        // NullPointerException when the result arrives.
        serviceContext.init(new ServiceInitListener() {
            @Override
            public void onSucceed() {
                XLog.d(TAG, "init succeed");
                xdInitListener.onSucceed();
            }

            @Override
            public void onFail(ErrorMsg errorMsg) {
                XLog.e(TAG, "init fail:" + errorMsg.getMsg());
                xdInitListener.onFail(errorMsg);
            }
        });
    }

    public XdData getXdData() {
        return xdData;
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    /**
     * Destroys every service; the next get() starts from a fresh manager.
     */
    public void destroy() {
        serviceContext.destroy();
        // Old references keep an empty context, so their lifecycle calls do nothing. The next
        // get() builds a new manager with no XdData.
        instance = null;
    }

    /********************************************advert********************************************/
    public boolean hasAdvert() {
        IAdvertSDK advertSDK = getAdvertSDK();
        // False before init, after destroy, or when no advert SDK is configured.
        return advertSDK != null && advertSDK.hasAdvert();
    }

    public void showAdvert(AdvertParams advertParams, XdAdvertListener advertListener) {
        IAdvertSDK advertSDK = getAdvertSDK();
        if (advertSDK == null) {
            // Reports the failure through the listener with code -1 instead of throwing.
            advertListener.onFail(ErrorMsg.create(-1, "缺乏广告sdk"));
            return;
        }
        advertSDK.showAdvert(advertParams, advertListener);
    }

    public void hideAdvert(AdvertParams advertParams) {
        IAdvertSDK advertSDK = getAdvertSDK();
        if (advertSDK != null) {
            advertSDK.hideAdvert(advertParams);
        }
    }

    /**
     * Null before init and when no configured SDK offers ADVERT.
     */
    private IAdvertSDK getAdvertSDK() {
        // getService returns null while no SDK service is registered, and the check below turns
        // that into a null result.
        XdSDKService sdkService = (XdSDKService) serviceContext.getService(XdServiceType.SDK);
        if (sdkService == null) {
            return null;
        }
        return sdkService.getSDK(SDKFunctionType.ADVERT);
    }

    /********************************************ILifeCycle********************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method below only forwards to serviceContext, which calls every
        // registered service in registration order.
        serviceContext.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        serviceContext.onStart();
    }

    @Override
    public void onRestart() {
        serviceContext.onRestart();
    }

    @Override
    public void onResume() {
        serviceContext.onResume();
    }

    @Override
    public void onPause() {
        serviceContext.onPause();
    }

    @Override
    public void onStop() {
        serviceContext.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        serviceContext.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        serviceContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        serviceContext.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        serviceContext.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        serviceContext.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        serviceContext.onSaveInstanceState(outState);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        serviceContext.attachBaseContext(newBase);
    }
}
