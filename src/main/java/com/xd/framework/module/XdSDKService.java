/*
 * Reads the comma-separated SDK names from the sdk_types entry of xdConfig.properties, creates one
 * instance per name and initializes them in three passes: the channel SDK, then the core XD SDKs,
 * then all others. Once enough init successes have been counted, it uploads an SDK_INITED event
 * and marks the service initialized. After that, analysis uploads, behavior events and Android
 * lifecycle callbacks are passed to every registered SDK in sdk_types order, with the login
 * session and uid attached and the event merged into one shared GameData. sdkMap and gameData are
 * created only in subInit, so subInit must run before any other public method.
 */
package com.xd.framework.module;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xd.XParam;
import com.xd.XUtils;
import com.xd.android.IActivityResult;
import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.framework.XdData;
import com.xd.framework.XdManager;
import com.xd.framework.common.XdUrlKey;
import com.xd.framework.module.login.XdLoginResult;
import com.xd.framework.module.login.XdLoginService;
import com.xd.framework.module.pay.XdPayService;
import com.xd.framework.module.pay.dto.XdPaySignDTO;
import com.xd.http.HttpUtils;
import com.xd.log.XLog;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BehaviorData;
import com.xd.sdk.DataType;
import com.xd.sdk.GameData;
import com.xd.sdk.ISDK;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.SDKInitListener;
import com.xd.sdk.SDKType;
import com.xd.sdk.XdExtraType;
import com.xd.sdk.upload.SDKUploadListener;
import com.xd.sdk.upload.SDKUploadParams;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * sdk管理，进行上传，行为数据处理
 */
public class XdSDKService extends BaseService implements ILifeCycle, IActivityResult {

    /**
     * Insertion order is the order in which names first appear in sdk_types, so each init pass and
     * every fan-out loop visits SDKs in that order.
     */
    private LinkedHashMap<SDKType, ISDK> sdkMap;
    private GameData gameData;
    /**
     * Counts onSucceed callbacks across all SDKs and is compared with sdkMap.size(); only
     * subDestroy resets it to 0.
     */
    private int initedNum = 0;

    public XdSDKService(IServiceType serviceType) {
        super(serviceType);
    }

    @Override
    protected void subInit() {
        gameData = new GameData();
        sdkMap = new LinkedHashMap<>(); // 先加载所有sdk
        // 当前app包含的sdk
        Properties properties = PropertiesUtils.loadProperties(XAndroidManager.getIns().getCurrActivity(), "xdConfig.properties");
        // The entry must exist, because the value is used below with no null check.
        String sdkTypes = properties.getProperty("sdk_types");
        Log.d("XdSDKService", "sdkTypes：" + sdkTypes);

        // Only the exact string NONE takes this branch; the service is then marked initialized
        // with an empty sdkMap, so every fan-out loop does nothing.
        if (sdkTypes.equals(SDKType.NONE.name())) { // NONE跳过sdk init
            XLog.d("XdSDKService", "SDKType:NONE skip sdk!");
            initSucceed();
            return;
        } else {
            // An empty value shows a dialog and returns without calling initSucceed or initFail.
            if (sdkTypes.isEmpty()) {
                XAndroidUtils.showErrorDialog(getActivity(), "缺乏sdk配置，请查看xd_strings.xml");
                return;
            }
        }
        // Names are not trimmed, so "ADJUST, FIREBASE" yields " FIREBASE", and SDKType.valueOf
        // throws IllegalArgumentException for it, as it does for any unknown name.
        String[] sdks = sdkTypes.split(",");
        for (String sdkTypeName : sdks) {
            SDKType sdkType = SDKType.valueOf(sdkTypeName);
            // Duplicate names are registered once; "ADJUST,ADJUST" leaves one entry and makes the
            // success count need only one callback.
            if (!hasSDK(sdkType)) {
                ISDK sdk = XUtils.createSDK(sdkType);
                // A missing library stops the setup: any SDKs already put in the map stay there,
                // but none of them is initialized.
                if (sdk == null) {
                    XLog.d("XdSDKService", "缺乏sdk的库：" + sdkType.name());
                    XAndroidUtils.showErrorDialog(getActivity(), "缺乏sdk的库：" + sdkType.name());
                    return;
                }
                sdkMap.put(sdkType, sdk);
            }
        }

        // Passed down so the channel SDK can store its id in XdData before the later passes run.
        XdData xdData = XdManager.get().getXdData();
        //安卓渠道SDKCHANNELID获取
        for (ISDK isdk : sdkMap.values()) {
            if (isChannelIdSdk(isdk)) {
                doSdkInit(isdk, xdData);
            }
        }

        //xd核心SDK初始化
        for (ISDK isdk : sdkMap.values()) {
            if (!isChannelIdSdk(isdk) && isCoreSdk(isdk)) {
                doSdkInit(isdk, xdData);
            }
        }

        //初始化其他SDK
        for (ISDK isdk : sdkMap.values()) {
            if (!isChannelIdSdk(isdk) && !isCoreSdk(isdk)) {
                doSdkInit(isdk, xdData);
            }
        }
    }

    //渠道SDK
    private boolean isChannelIdSdk(ISDK isdk) {
        // TOUTIAO is the only type treated as a channel SDK.
        if (isdk.getType() == SDKType.TOUTIAO) {
            return true;
        }
        return false;
    }

    //XD核心SDK
    private boolean isCoreSdk(ISDK isdk) {
        // SDKType.XD is not among these types, so it is initialized in the last pass.
        if (isdk.getType() == SDKType.XD_GAME) {
            return true;
        }
        if (isdk.getType() == SDKType.XD_OVERSEAS) {
            return true;
        }
        if (isdk.getType() == SDKType.XD_CN) {
            return true;
        }
        return false;
    }

    /**
     * Four SDK types get a behavior event before and after init. Note that behaviorLog already
     * fans out to every SDK in sdkMap, including ones not yet initialized.
     */
    private void doSdkInit(ISDK isdk, XdData xdData) {
        if (isdk.getType() == SDKType.ADJUST) {
            behaviorLog(new BehaviorData("adjustSdkInitCall"));
        } else if (isdk.getType() == SDKType.KOCHAVA) {
            behaviorLog(new BehaviorData("kochavaSdkInitCall"));
        } else if (isdk.getType() == SDKType.ADMOD) {
            behaviorLog(new BehaviorData("admodSdkInitCall"));
        } else if (isdk.getType() == SDKType.FIREBASE) {
            behaviorLog(new BehaviorData("firebaseSdkInitCall"));
        }

        XLog.d("XdSDKService", isdk.getType().getName() + "：init");
        // Added before init() so the SDK can read the environment mode while initializing;
        // CALLBACK_URL, by contrast, is added only after init() returns.
        isdk.addExtra(XParam.create(DataType.ENV_MODE.getKey(), XdManager.get().getXdData().getEnvMode().name()));
        isdk.init(new SDKInitListener() {
            @Override
            public void onSucceed() {
                if (isdk.getType() == SDKType.ADJUST) {
                    behaviorLog(new BehaviorData("adjustSdkInitSuccess"));
                } else if (isdk.getType() == SDKType.KOCHAVA) {
                    behaviorLog(new BehaviorData("kochavaSdkInitSuccess"));
                } else if (isdk.getType() == SDKType.ADMOD) {
                    behaviorLog(new BehaviorData("admodSdkInitSuccess"));
                } else if (isdk.getType() == SDKType.FIREBASE) {
                    behaviorLog(new BehaviorData("firebaseSdkInitSuccess"));
                }
                // When the count reaches the map size, the service is finished. Example: with
                // three SDKs, the third success uploads SDK_INITED and calls initSucceed. Because
                // the test is >=, any success arriving after that runs both steps again.
                initedNum++;
                if (initedNum >= sdkMap.size()) {
                    AnalysisData analysisData = new AnalysisData(AnalysisScene.SDK_INITED.getKey());
                    // uploadData reads the login result from the login service, so that service
                    // must be available when the last SDK succeeds.
                    uploadData(analysisData);   //sdk初始化完成的信息,上传到服务器
                    initSucceed();
                }
                // The log lists every registered type, not only those that have finished, and ends
                // with the current count.
                String initLog = "sdk init ";
                for (ISDK isdk : sdkMap.values()) {
                    initLog += isdk.getType().getName() + ", ";
                }
                initLog += initedNum;
                XLog.d("XdSDKService", initLog);
            }

            @Override
            public void onFail(ErrorMsg errorMsg) {
                // A single failing SDK reports the whole service as failed; the success count is
                // left as it is.
                initFail(errorMsg);
            }
        });
        // This is read as soon as init() returns, which may be before onSucceed has fired. Only a
        // channel SDK stores its id in XdData, so the SDKs initialized after it keep that id.
        String channelId = isdk.getSdkChannelId();
        XLog.d("XdSDKService", "setSdkChannelId：" + channelId);
        if (isChannelIdSdk(isdk)) {
            xdData.setSdkChannelId(channelId);
        }
        // Set after init() has returned, so the SDK cannot read this URL during its own init.
        isdk.addExtra(XParam.create(DataType.CALLBACK_URL.getKey(), XdUrlKey.REPORT_ORDER.getUrl()));
    }

    @Override
    protected void subDestroy() {
        // SDKs are destroyed in sdk_types order. After sdkMap is set to null, every method that
        // reads it throws NullPointerException until subInit runs again.
        for (ISDK isdk : sdkMap.values()) {
            isdk.destroy();
        }
        sdkMap.clear();
        sdkMap = null;
        initedNum = 0;
        gameData = null;
    }

    /********************************************sdk********************************************/
    public boolean hasSDK(SDKType sdkType) {
        // Holds one entry per distinct type named in sdk_types.
        return sdkMap.containsKey(sdkType);
    }

    public <T extends ISDK> T getSDK(SDKType sdkType) {
        // The cast is unchecked: it returns null for an unregistered type, and a wrong T fails
        // with ClassCastException at the caller's assignment.
        return (T) sdkMap.get(sdkType);
    }

    /**
     * Returns the first SDK in sdk_types order that supports the function, never one of type
     * SDKType.XD, or null if none matches.
     */
    public <T extends ISDK> T getSDK(SDKFunctionType functionType) {
        ISDK result = null;
        for (ISDK sdk : sdkMap.values()) {
            if (sdk.hasFunctionType(functionType)
                    && sdk.getType() != SDKType.XD) {
                result = sdk;
                break;
            }
        }
        return (T) result;
    }
    /********************************************sdk********************************************/

    public String getSdkChannelId() {
        // This returns the first non-empty channel id in sdk_types order, or "" if there is none.
        // It can differ from the value in XdData, which holds the id of the channel SDK.
        for (ISDK isdk : sdkMap.values()) {
            String channelId = isdk.getSdkChannelId();
            // Ids that XUtils.isNotEmpty rejects are skipped, so a later SDK can supply the
            // result.
            if (!XUtils.isNotEmpty(channelId)) {
                continue;
            }
            log(isdk.getType().getName() + " channelId:" + channelId);
            return channelId;
        }
        log("no sdk channelId has value!");
       return "";
    }

    public String getChannelId() {
        // Reads the channel id kept in XdData, which is separate from the SDK channel id returned
        // by getSdkChannelId.
        return XdManager.get().getXdData().getChannelId();
    }

    /********************************************上传********************************************/
    public void uploadData(AnalysisData key) {
        // The login service must be registered and hold a login result here. Session and uid are
        // attached even when they are empty, unlike in behaviorLog.
        XdLoginResult loginResult = ((XdLoginService)serviceContext.getService(XdServiceType.LOGIN)).getLoginResult();
        key.addXdExtra(XdExtraType.SESSION.getName(), loginResult.getSession());
        key.addXdExtra(XdExtraType.UID.getName(), loginResult.getUid());
        log("uploadData uid:" + key.getXdExtra(XdExtraType.UID.getName()));
        log("开始上传角色信息：" + key.getKey());
        log("uploadData updateGameData " + key.getKey() + " begin");
        // GameData is updated before any SDK receives the event.
        gameData.updateGameData(key);
        gameData.showLog();
        log("uploadData updateGameData " + key.getKey() + " end");
        for (ISDK sdk : sdkMap.values()) {
            log(sdk.getType().getName() + " sdkType:" + sdk.getType());
            // An SDK that wants the data relayed to the server calls back with its parameters;
            // SDKs that do not call back send nothing through this service.
            sdk.uploadData(key, new SDKUploadListener() {
                @Override
                public void needUploadServer(SDKUploadParams sdkUploadParams) {
                    doUploadServer(sdkUploadParams);
                }
            });
        }
    }

    private void doUploadServer(SDKUploadParams uploadParams) {
        // The timestamp is in whole seconds: 1234567890123 ms becomes "1234567890".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        XdPaySignDTO dto = XdPaySignDTO.create();
        for (XParam param : uploadParams.getUploadParams()) {
            dto.addSignParam(param.getKey(), param.getValue());
        }
        // setSign runs last, after every upload parameter and the timestamp have been added to the
        // DTO.
        dto.setCpExpand().setTimestamp(time).setSign();
        String url = XdUrlKey.CHR_REPORT.getUrl();
        log("doUploadServer_dto:" + XUtils.toJson(dto));
        // The response body is ignored; success and failure are only logged, and nothing is
        // retried.
        HttpUtils.getIns().postJson(url, XUtils.toJson(dto), result -> {
            if (!result.isSuccessful()) {
                log("请求失败");
                return;
            } else {
                log("请求成功");
            }
        }, Object.class);
    }

    /**
     * Called from doSdkInit before any login, so the uid is attached only when it is non-empty;
     * the session is always attached.
     */
    public void behaviorLog(BehaviorData key) {
        XdLoginResult loginResult = ((XdLoginService)serviceContext.getService(XdServiceType.LOGIN)).getLoginResult();
        key.addXdExtra(XdExtraType.SESSION.getName(), loginResult.getSession());
        log("behaviorLog uid:" + loginResult.getUid() + " " + key.getKey());
        if (XUtils.isEmpty(loginResult.getUid())) {
            log("uid isEmpty:" + loginResult.getUid());
        } else {
            log("uid isNotEmpty:" + loginResult.getUid());
            key.addXdExtra(XdExtraType.UID.getName(), loginResult.getUid());
        }
        log("behaviorLog begin");
        // This is the same shared GameData that uploadData merges into, so behavior events and
        // uploads build one combined state.
        gameData.updateGameData(key);
        gameData.showLog();
        log("behaviorLog end");
        for (ISDK sdk : sdkMap.values()) {
            log(sdk.getType().getName() + " sdkType:" + sdk.getType());
            sdk.behaviorLog(key);
        }
    }

    /**
     * Returns the field itself, so changes a caller makes are seen by later uploadData and
     * behaviorLog calls.
     */
    public GameData getGameData() {
        log("getGameData");
        gameData.showLog();
        return gameData;
    }
    /********************************************上传********************************************/

    /********************************************ILifeCycle********************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the calls below, this one has no null or hasInited() check, and every registered
        // SDK must implement ILifeCycle or the assignment throws ClassCastException.
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        // This runs whether or not hasInited() is true, so SDKs still being initialized also
        // receive the call.
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            if (iLifeCycle != null) {
                iLifeCycle.onStart();
            }
        }
    }

    @Override
    public void onRestart() {
        // Like onStart, this runs whether or not the service is initialized.
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            if (iLifeCycle != null) {
                iLifeCycle.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        // Like onStart, this is passed on during init as well.
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            if (iLifeCycle != null) {
                iLifeCycle.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        // Like onStart, this is passed on during init as well.
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            if (iLifeCycle != null) {
                iLifeCycle.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        // Like onStart, this is passed on during init as well.
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            if (iLifeCycle != null) {
                iLifeCycle.onStop();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // This and the callbacks below are skipped while hasInited() is false, so nothing is
        // passed on before init has finished.
        if (!hasInited()) {
            log("onNewIntent !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onNewIntent(intent);
        }
    }

    /********************************************IActivityResult********************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before init has finished are dropped here and are not replayed
        // later.
        if (!hasInited()) {
            log("onActivityResult !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results that arrive before init has finished are dropped.
        if (!hasInited()) {
            log("onRequestPermissionsResult !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is passed to every SDK in sdk_types order; no return value is used to
        // stop the loop early.
        if (!hasInited()) {
            log("onBackPressed !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes that happen before init has finished are dropped.
        if (!hasInited()) {
            log("onConfigurationChanged !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each SDK writes into the same outState bundle in sdk_types order.
        if (!hasInited()) {
            log("onSaveInstanceState !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.onSaveInstanceState(outState);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // If this is called before subInit, hasInited() is checked before sdkMap, which may still
        // be null.
        if (!hasInited()) {
            log("attachBaseContext !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle iLifeCycle = getSDK(sdkType);
            iLifeCycle.attachBaseContext(newBase);
        }
    }
    /********************************************IActivityResult********************************************/

    /********************************************ILifeCycle********************************************/

    /********************************************action********************************************/
    private XdLoginService getLoginService() {
        // Goes through XdManager's service context, while the other lookups here use the inherited
        // serviceContext.
        return (XdLoginService) XdManager.get().getServiceContext().getService(XdServiceType.LOGIN);
    }

    private XdPayService getPayService() {
        // Reads the pay service from the inherited serviceContext.
        return (XdPayService) serviceContext.getService(XdServiceType.PAY);
    }
    /********************************************action********************************************/

}
