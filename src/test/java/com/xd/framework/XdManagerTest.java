/*
 * Tests XdManager's service setup through OverseasSDK.init with the app's own config, where JY is
 * the login SDK, and ServiceContext alone with recording services. RecordingService and the shared
 * listener append to calls, so each test checks the order of inits, resumes, destroys and answers.
 * init() builds an activity, starts the SDK, checks that nothing has answered yet, drains the main
 * looper and returns the SDK service. Whether an upload reached JY is read from its log output.
 */
package com.xd.framework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sdk.jy.XJySDK;
import com.xd.android.XAndroidManager;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.login.XdLoginService;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.ISDK;
import com.xd.sdk.OverseasSDK;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.SDKType;
import com.xd.sdk.advert.AdvertParams;
import com.xd.service.BaseService;
import com.xd.service.ServiceContext;
import com.xd.service.ServiceInitListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XdManagerTest {

    private final List<String> calls = new ArrayList<>();

    /** Records its calls; fails its init when given an error. */
    class RecordingService extends BaseService {
        /**
         * Null makes subInit succeed; any other value is passed to initFail.
         */
        final ErrorMsg error;

        RecordingService(XdServiceType type, ErrorMsg error) {
            super(type);
            this.error = error;
        }

        @Override
        protected void subInit() {
            // The type names come out as "login" and "pay", which the expected lists use.
            calls.add("init " + getType().getName());
            if (error == null) {
                initSucceed();
            } else {
                initFail(error);
            }
        }

        @Override
        protected void subDestroy() {
            calls.add("destroy");
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }
    }

    private final ServiceInitListener listener = new ServiceInitListener() {
        @Override
        public void onSucceed() {
            calls.add("succeed");
        }

        @Override
        public void onFail(ErrorMsg errorMsg) {
            calls.add("fail " + errorMsg.getMsg());
        }
    };

    private XdSDKService init() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverseasSDK.init(activity, new XdInitListener() {
            @Override
            public void onSucceed() {
                calls.add("inited");
            }

            @Override
            public void onFail(ErrorMsg errorMsg) {
                calls.add("init fail");
            }
        });
        // Nothing may answer before the looper runs: the init answer arrives only once the main
        // looper is drained.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return (XdSDKService) XdManager.get().getServiceContext().getService(XdServiceType.SDK);
    }

    private boolean jyLogged(String msg) {
        // Scans the logs Robolectric captured under tag jySDK for an exact message; the upload
        // checks expect the upload log text followed by the scene key.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jySDK")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @After
    public void tearDown() {
        OverseasSDK.onDestroy();
    }

    @Test
    public void initSucceedsOnceJyAnswersAndUploadsSdkInited() {
        XdSDKService sdkService = init();

        assertEquals(List.of("inited"), calls);
        assertTrue(sdkService.getSDK(SDKFunctionType.LOGIN) instanceof XJySDK);
        assertTrue(sdkService.hasSDK(SDKType.JY));
        // The channel id comes from the config as "1", while JY is expected to give an empty SDK
        // channel id.
        assertEquals("1", sdkService.getChannelId());
        assertEquals("", sdkService.getSdkChannelId());
        assertTrue(jyLogged("开始上传角色信息：sdk_inited"));
    }

    @Test
    public void lifecycleReachesServicesAndOnDestroyDestroysThem() {
        ISDK jy = init().getSDK(SDKType.JY);
        // Added after init, this service is never inited by the manager, yet still receives the
        // resume and destroy.
        RecordingService pay = new RecordingService(XdServiceType.PAY, null);
        XdManager.get().getServiceContext().addService(pay);

        OverseasSDK.onResume();
        OverseasSDK.onDestroy();
        // The destroyed service is put in a fresh context and inited, showing that a later init
        // still runs and answers after destroy.
        ServiceContext again = new ServiceContext();
        again.addService(pay);
        again.init(listener);

        assertEquals(List.of("inited", "resume", "destroy", "init pay", "succeed"), calls);
        // Destroy clears the JY SDK's type.
        assertNull(jy.getType());
    }

    @Test
    public void noAdvertSdkMeansNoAdvertAndShowFails() {
        init();

        // With no advert SDK, show fails through its callback and hide adds nothing to calls.
        assertFalse(new OverseasSDK().hasAdvert());
        OverseasSDK.showAdvert(new AdvertParams(), errorMsg -> calls.add("advert fail"));
        OverseasSDK.hideAdvert(new AdvertParams());
        assertEquals(List.of("inited", "advert fail"), calls);
    }

    @Test
    public void uploadDataAddsLoginExtrasToGameDataAndReachesSdk() {
        XdSDKService sdkService = init();
        ((XdLoginService) XdManager.get().getServiceContext().getService(XdServiceType.LOGIN))
                .getLoginResult().setUid("u1").setSession("s1");

        // Upload merges the login extras into the game data under uid and session, then hands the
        // data to JY, which logs the scene key.
        sdkService.uploadData(new AnalysisData("role_login"));

        assertEquals("u1", sdkService.getGameData().getValue("uid"));
        assertEquals("s1", sdkService.getGameData().getValue("session"));
        assertTrue(jyLogged("开始上传角色信息：role_login"));
    }

    @Test
    public void serviceContextReportsFirstFailureAndStartsNoLaterService() {
        // An activity is made current, since this context is built without OverseasSDK.init.
        XAndroidManager.getIns().setCurrActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ServiceContext context = new ServiceContext();
        context.addService(new RecordingService(XdServiceType.LOGIN, null));
        context.addService(new RecordingService(XdServiceType.PAY, ErrorMsg.create(1, "pay")));
        context.addService(new RecordingService(XdServiceType.SDK, null));

        context.init(listener);

        // Init runs in insertion order and stops at the first failure: the SDK service after pay
        // never inits and the listener gets one fail.
        assertEquals(List.of("init login", "init pay", "fail pay"), calls);
    }
}
