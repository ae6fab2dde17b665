/*
 * Drives the JY channel SDK through init, login, logout, exit and pay under Robolectric, with the
 * test class itself as every listener, so each callback appends a tag to heard. Setup sets the
 * current activity, creates the SDK by type, adds ENV_MODE before init and CALLBACK_URL and
 * SDK_EXPAND after it, then drains the main looper. Each test compares heard with an exact ordered
 * list, and every expected list starts with the init answer "succeed".
 */
package com.sdk.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

import com.xd.XParam;
import com.xd.XUtils;
import com.xd.android.XAndroidManager;
import com.xd.result.ErrorMsg;
import com.xd.sdk.DataType;
import com.xd.sdk.EnvMode;
import com.xd.sdk.SDKInitListener;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.SDKExitListener;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPayParams;
import com.xd.sdk.pay.SDKPaySignParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 12-13: the JY SDK as XdSDKService creates and initialises it, over the UC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XJySDKTest implements SDKInitListener, SDKLoginListener, SDKExitListener, SDKPayListener {
    /** Stands for XdUrlKey.REPORT_ORDER's url, which XdSDKService adds as CALLBACK_URL. */
    private static final String NOTIFY_URL = "https://server.test/order/report";
    /**
     * Ordered record of callback tags; assertions compare whole lists, so an extra, missing or
     * reordered callback fails the test.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * The fields handed to needGetPaySign, compared whole against signFields().
     */
    private Map<String, String> signParams;
    /**
     * The sid from the login result's auth params; it is only checked for being non-empty.
     */
    private String sid;
    private XJySDK sdk;

    @Before
    public void initAsTheServiceDoes() {
        // Login and pay need a current activity; loginAndPayWithoutActivityFail clears it to show
        // both failing without one.
        XAndroidManager.getIns().setCurrActivity(Robolectric.buildActivity(Activity.class).setup().get());
        sdk = (XJySDK) XUtils.createSDK(SDKType.JY);
        // ENV_MODE goes in before init; the callback url and the account value added after init
        // are later read by pay, which puts them in the sign fields as notifyUrl and accountId.
        sdk.addExtra(XParam.create(DataType.ENV_MODE.getKey(), EnvMode.TEST.name()));
        sdk.init(this);
        sdk.addExtra(XParam.create(DataType.CALLBACK_URL.getKey(), NOTIFY_URL));
        sdk.addExtra(XParam.create(DataType.SDK_EXPAND.getKey(), "acc1"));
        // Drains the main looper so a posted init answer has arrived before any test body runs.
        idle();
    }

    @After
    public void destroy() {
        // answerAfterDestroyReachesNoListener destroys the SDK itself and nulls the field, so this
        // guard skips a second destroy.
        if (sdk != null) {
            sdk.destroy();
        }
    }

    @Test
    public void initReachesSucceed() {
        assertEquals(List.of("succeed"), heard);
    }

    @Test
    public void loginGivesSidAndLogoutReachesOnLogout() {
        sdk.login(this, null);
        idle();
        sdk.logout();
        idle();
        assertEquals(List.of("succeed", "login", "logout"), heard);
        assertTrue(XUtils.isNotEmpty(sid));
    }

    @Test
    public void exitReachesOnGameExit() {
        sdk.exitSDK(this);
        idle();
        assertEquals(List.of("succeed", "exit"), heard);
    }

    @Test
    public void payWithoutSignAsksForSignOnly() {
        // Money 600 with no pay sign makes the SDK ask for a sign instead of paying; 600 shows up
        // as amount "6.00" in the sign fields.
        sdk.pay(new SDKPayParams().setOrderId("o1").setMoney(600), this);
        idle();
        assertEquals(List.of("succeed", "sign"), heard);
        assertEquals(signFields(), signParams);
    }

    @Test
    public void payWithSignFailsWhenClosedAndSucceedsWhenPaid() throws Exception {
        // With a sign set, the pay goes ahead, and its unpaid answer reaches onFail with PAY_END's
        // code.
        sdk.pay(new SDKPayParams().setOrderId("o1").setMoney(600).setPaySign("s1"), this);
        idle();
        // The billing stand-in answers unpaid only: the test sends UC's paid answer (event 7) itself.
        for (Method method : sdk.receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && subscribe.event() == 7) {
                method.setAccessible(true);
                // Amount 6.0 and id o1 match the order just paid with money 600; this call
                // produces the second "succeed" in heard.
                method.invoke(sdk.receiver, new OrderInfo(6.0, "o1"));
            }
        }
        assertEquals(List.of("succeed", "fail" + SDKResultCode.PAY_END.getCode(), "succeed"), heard);
    }

    @Test
    public void loginAndPayWithoutActivityFail() {
        // No looper draining follows: both failures are expected to arrive at once, the pay
        // failure carrying code -999.
        XAndroidManager.getIns().setCurrActivity(null);
        sdk.login(this, null);
        sdk.pay(new SDKPayParams().setOrderId("o1").setMoney(600).setPaySign("s1"), this);
        assertEquals(List.of("succeed", "loginFail", "fail-999"), heard);
    }

    @Test
    public void answerAfterDestroyReachesNoListener() {
        sdk.login(this, null);
        // Destroy runs before the looper is drained, so any answer queued for the login must find
        // no listener, and heard keeps only the init answer.
        sdk.destroy();
        sdk = null;
        idle();
        assertEquals(List.of("succeed"), heard);
    }

    private static Map<String, String> signFields() {
        // notifyUrl and accountId come from the CALLBACK_URL and SDK_EXPAND extras added in setup;
        // amount is money 600 written as 6.00.
        return Map.of("callbackInfo", "{\"orderId\":o1}", "notifyUrl", NOTIFY_URL,
                "amount", "6.00", "cpOrderId", "o1", "accountId", "acc1");
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onSucceed() {
        heard.add("succeed");
    }

    @Override
    public void onFail(ErrorMsg errorMsg) {
        heard.add("fail" + errorMsg.getCode());
    }

    @Override
    public void loginSucceed(SDKLoginResult result) {
        // A missing sid key leaves the field null, which fails the login test's non-empty check.
        sid = result.getAuthParams().get("sid");
        heard.add("login");
    }

    @Override
    public void loginFail(ErrorMsg errorMsg) {
        heard.add("loginFail");
    }

    @Override
    public void onLogout() {
        heard.add("logout");
    }

    @Override
    public void onGameExit() {
        heard.add("exit");
    }

    @Override
    public void needGetPaySign(SDKPaySignParams params) {
        signParams = params.getSignParams();
        heard.add("sign");
    }

    /**
     * Not part of any expected sequence, so a call here would go unnoticed by the assertions.
     */
    @Override
    public void callSdkPay(SDKType sdkType) {
    }

    /**
     * Likewise ignored; no test expects an advert callback.
     */
    @Override
    public void onSucceedWithAdCallback(int adType, int money, int pay) {
    }
}
