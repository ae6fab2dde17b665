/*
 * Gives each service a shared setup path: init stores the ServiceContext and listener, runs the
 * subclass's subInit, then loads xdConfig.properties to set the toast-logging switch. The subclass
 * reports the outcome through initSucceed or initFail, which forward it to the listener, and
 * destroy reverses setup through subDestroy. The Android lifecycle callbacks here are empty hooks
 * that a subclass may override.
 */
package com.xd.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.log.XLog;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;

import java.util.Properties;

public abstract class BaseService implements IService, ILifeCycle{

    protected ServiceContext serviceContext;
    private IServiceType type;
    private ServiceInitListener listener;
    private boolean inited;
    /**
     * Static, so one value is shared by all services and the last init to run sets it for all of
     * them.
     */
    private static String logShowToast = "";

    public long startTime;
    public long endTime;

    public BaseService(IServiceType type){
        this.type = type;
    }

    @Override
    public IServiceType getType(){
        return type;
    }

    /**
     * 内部使用，子类不要修改
     * @param serviceContext
     * @param listener
     */
    void init(ServiceContext serviceContext, ServiceInitListener listener){
        // inited turns true only in initSucceed, so a repeat call before success still runs
        // subInit again.
        if(inited){
            return;
        }
        this.serviceContext = serviceContext;
        this.listener = listener;
        subInit();
        // Read after subInit, so logging during a service's first subInit uses whatever value an
        // earlier init left, starting from "".
        Properties properties = PropertiesUtils.loadProperties(getActivity(), "xdConfig.properties");
        logShowToast = properties.getProperty("logShowToast");
    }

    void destroy(){
        subDestroy();
        listener = null;
        serviceContext = null;
        inited = false;
    }

    /**
     * 子类初始化方法，
     * 建议在此方法内只做初始化工作，初始化完成后不要在initSucceed()里做一些非初始化的工作
     */
    protected abstract void subInit();

    protected abstract void subDestroy();

    /**
     * Needs init to have run first, since listener is null before init and after destroy.
     */
    protected void initSucceed(){
        inited = true;
        listener.onSucceed();
    }

    protected void initFail(ErrorMsg errorMsg){
        inited = false;
        listener.onFail(errorMsg);
    }

    protected void log(String msg){
        XLog.d(getType().getName(), msg);
        // Exact match on "true"; a missing property or any other text only logs.
        if("true".equals(logShowToast)){
            XAndroidUtils.showTips(getActivity(), msg);
        }
    }

    protected Activity getActivity(){
        return XAndroidManager.getIns().getCurrActivity();
    }

    protected boolean hasInited(){
        return inited;
    }

    @Override
    public void attachBaseContext(Context newBase) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed() {

    }
}
