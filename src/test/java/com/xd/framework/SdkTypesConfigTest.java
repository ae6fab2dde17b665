/*
 * Initialises the whole SDK through OverseasSDK.init with a generated xdConfig.properties whose
 * sdk_types line each test chooses, then checks which SDKs exist and what the init listener hears.
 * GameActivity serves a mocked asset manager once a test sets one, so the config comes from the
 * test. An empty or unknown sdk_types value leaves the listener silent and shows an error dialog;
 * the advert test runs a local HTTP server to capture the upload made after init. Every test ends
 * with OverseasSDK.onDestroy.
 */
package com.xd.framework;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Looper;

import com.sdk.xdad.XAdSDKFactory;
import com.sun.net.httpserver.HttpServer;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.result.ErrorMsg;
import com.xd.sdk.OverseasSDK;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.advert.AdvertParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 7-10 with the sdk_types a test gives in xdConfig.properties. */
@RunWith(RobolectricTestRunner.class)
public class SdkTypesConfigTest {

    /** The game's activity, its assets serving the xdConfig.properties a test gives. */
    public static class GameActivity extends Activity {
        /**
         * Null until init sets it after setup, so activity creation still uses the real assets.
         */
        AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets != null ? assets : super.getAssets();
        }
    }

    private final List<String> heard = new ArrayList<>();
    /**
     * Synchronized because the server's handler thread adds to it while the test thread polls it.
     */
    private final List<String> posted = Collections.synchronizedList(new ArrayList<>());
    /**
     * Empty except in the advert test, which points server_url at its local server before init.
     */
    private String serverUrl = "";

    private void init(String sdkTypes) throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.assets = mock(AssetManager.class);
        // Release mode, channel 1 and app key k are fixed; only server_url and sdk_types vary
        // between tests.
        String config = "env_mode=RELEASE\nchannel_id=1\napp_key=k\nserver_url=" + serverUrl + "\nsdk_types=" + sdkTypes;
        // thenAnswer builds a new stream on each open, so reading the config more than once still
        // sees all of it.
        when(activity.assets.open("xdConfig.properties")).thenAnswer(
                invocation -> new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));
        OverseasSDK.init(activity, new XdInitListener() {
            @Override
            public void onSucceed() {
                heard.add("inited");
            }

            @Override
            public void onFail(ErrorMsg errorMsg) {
                heard.add("fail");
            }
        });
        // Drains the main looper so the init answer, if any, has arrived before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        OverseasSDK.onDestroy();
    }

    @Test
    public void noneSucceedsWithNoSdk() throws Exception {
        init("NONE");

        assertEquals(List.of("inited"), heard);
        XdSDKService sdkService = (XdSDKService) XdManager.get().getServiceContext().getService(XdServiceType.SDK);
        // With NONE no SDK is made, so there is no login SDK and no error dialog.
        assertNull(sdkService.getSDK(SDKFunctionType.LOGIN));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void advertSdkGetsAdvertsLifecycleAndPostsSignedUploads() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build server_url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Length -1 sends a 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The calls list is static and outlives earlier tests, so it is emptied first.
        XAdSDKFactory.calls.clear();
        try {
            init("XD_AD");
            // The upload arrives on another thread; polling up to 400 times 25 ms waits at most 10
            // seconds.
            for (int i = 0; i < 400 && posted.isEmpty(); i++) {
                Thread.sleep(25);
            }
        } finally {
            // Stopped in finally so a failing init does not leave the server running.
            server.stop(0);
        }

        assertEquals(List.of("inited"), heard);
        // The first POST must go to /role/report with the scene param, cpExpand "1", a numeric
        // timestamp and a sign of 32 lowercase hex digits.
        assertTrue(posted.get(0), posted.get(0).matches(
                "/role/report \\{\"params\":\\{\"scene\":\"sdk_inited\"},\"cpExpand\":\"1\",\"timestamp\":\"\\d+\",\"sign\":\"[0-9a-f]{32}\"}"));
        assertTrue(new OverseasSDK().hasAdvert());
        OverseasSDK.showAdvert(new AdvertParams(), errorMsg -> heard.add("advert fail"));
        OverseasSDK.hideAdvert(new AdvertParams());
        OverseasSDK.onActivityResult(7, Activity.RESULT_OK, null);
        // Called here to check destroy reaches the SDK; tearDown calls onDestroy again afterwards.
        OverseasSDK.onDestroy();
        assertEquals(List.of("show", "hide", "result 7", "destroy"), XAdSDKFactory.calls);
    }

    @Test
    public void channelSdkKeepsItsChannelIdWhenLaterSdksInit() throws Exception {
        // TOUTIAO's SDK gives channel id tt; XD_AD, initialised after it, must not replace that
        // id.
        init("TOUTIAO,XD_AD");

        assertEquals(List.of("inited"), heard);
        assertEquals("tt", XdManager.get().getXdData().getSdkChannelId());
    }

    @Test
    public void emptyListShowsErrorDialogAndNeverAnswers() throws Exception {
        init("");

        assertTrue(heard.isEmpty());
        assertEquals("缺乏sdk配置，请查看xd_strings.xml", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void typeWithoutLibraryShowsErrorDialogAndNeverAnswers() throws Exception {
        // DEMO has no SDK factory, as BaseSDKTest's null from createSDK shows, so init stops with
        // a dialog naming the type.
        init("DEMO");

        assertTrue(heard.isEmpty());
        assertEquals("缺乏sdk的库：DEMO", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
