/*
 * Abstract base for platform SDK wrappers that holds the SDK type, this instance's own copy of the
 * type's function list, and a map of extra parameters keyed by name. init returns success at once
 * if an earlier init succeeded. Otherwise it stores the listener, copies the function list and
 * calls subInit, and the subclass later reports through initSucceed or initFail. destroy runs
 * subDestroy and then clears the shared state. The remaining ISDK and lifecycle methods are empty
 * or empty-string defaults for subclasses to override.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.XParam;
import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.log.XLog;
import com.xd.result.ErrorMsg;
import com.xd.sdk.upload.SDKUploadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description SDK基类
 */
public abstract class BaseSDK implements ISDK, ILifeCycle {

    private SDKType type;
    private List<SDKFunctionType> functionTypes;
    private SDKInitListener sdkInitListener;
    /**
     * Set only by initSucceed and initFail and reset by destroy; while true, init skips subInit
     * and does not replace the stored listener.
     */
    private boolean inited; //初始化结果缓存
    /**
     * Keyed by XParam key, so adding a second param with the same key replaces the first. It
     * becomes null after destroy, so the extra accessors must not be called after that.
     */
    private HashMap<String, XParam> extraMap = new HashMap<>();

    public long startTime;
    public long endTime;

    public BaseSDK(SDKType type) {
        this.type = type;
    }

    @Override
    public SDKType getType() {
        return type;
    }

    @Override
    public List<SDKFunctionType> getFunctionTypes() {
        return functionTypes;
    }

    @Override
    public boolean hasFunctionType(SDKFunctionType functionType) {
        // Requires init to have run first, because functionTypes stays null until init assigns it.
        return getFunctionTypes().contains(functionType);
    }

    @Override
    public void init(SDKInitListener listener) {
        if (inited) {
            listener.onSucceed();
            return;
        }
        sdkInitListener = listener;
        // Copied into a new ArrayList because SDKType returns a fixed-size view of its own array,
        // and destroy must be able to clear this list.
        functionTypes = new ArrayList<>(type.getFunctionTypes());
        subInit();
    }

    @Override
    public void destroy() {
        // subDestroy runs before the fields are cleared, so subclasses can still read type and
        // extras while releasing their resources.
        subDestroy();
        type = null;
        // Assumes init ran; before that, functionTypes is null here.
        functionTypes.clear();
        functionTypes = null;
        sdkInitListener = null;
        inited = false;
        extraMap.clear();
        extraMap = null;
    }

    @Override
    public void addExtra(XParam xParam) {
        extraMap.put(xParam.getKey(), xParam);
    }

    @Override
    public void changeLanguage(LanguageType languageType) {

    }

    @Override
    public void openUserCenter() { }

    @Override
    public void openExchange() { }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getSdkChannelId() {
        return "";
    }

    @Override
    public void exitGame() {

    }

    @Override
    public void behaviorLog(BehaviorData behaviorData) {

    }

    @Override
    public void uploadData(AnalysisData analysisData, SDKUploadListener sdkUploadListener) {

    }

    protected abstract void subInit();

    /**
     * 子类实现资源释放
     */
    protected abstract void subDestroy();

    protected void initSucceed() {
        inited = true;
        // Reaches the listener stored by init, so a subclass may call this only after init has
        // handed control to subInit.
        sdkInitListener.onSucceed();
    }

    protected void initFail(ErrorMsg errorMsg) {
        inited = false;
        sdkInitListener.onFail(errorMsg);
    }

    protected boolean hasExtra(String key){
        return extraMap.containsKey(key);
    }

    protected XParam getExtra(String key){
        return extraMap.get(key);
    }

    /**
     * Returns the extra's value as text, or null in three cases: the map is gone, no extra has
     * this key, or its value is null. In the last two the lookup throws, and the catch prints the
     * stack trace and returns null. For example, a missing key gives info == null and then null.
     */
    protected String getExtraValue(DataType key){
        try {
            if (extraMap == null) {
                log("getExtraValue extraMap is null!");
                return null;
            }
            XParam info = extraMap.get(key.getKey());
            Object value = info.getValue();
            return value.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same guards as getExtraValue but returns the raw value. A missing key ends in the catch,
     * while a stored null value comes back as null without an exception.
     */
    protected Object getObjectExtra(DataType key){
        try {
            if (extraMap == null) {
                log("getObjectExtra extraMap is null!");
                return null;
            }
            XParam info = extraMap.get(key.getKey());
            return info.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected EnvMode getEnvMode() {
        // No guard here: a missing ENV_MODE extra, or text that names no EnvMode constant, makes
        // this throw instead of returning null.
        return EnvMode.valueOf(getExtra(DataType.ENV_MODE.getKey()).getValue().toString());
    }

    protected void log(String msg) {
        // The tag is the type name plus "SDK", for example "huaweiSDK" for HUAWEI.
        XLog.d(getType().getName()+"SDK", msg);
    }

    protected void showTips(String msg) {
        XAndroidUtils.showTips(getActivity(), msg);
    }

    protected Activity getActivity() {
        // Resolved on each call, so tips and subclass UI use whichever activity XAndroidManager
        // holds at that moment.
        return XAndroidManager.getIns().getCurrActivity();
    }

    /**
     * 默认实现
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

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
    public void onNewIntent(Intent intent) {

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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void attachBaseContext(Context newBase) {

    }

}
