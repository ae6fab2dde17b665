/*
 * Connects the framework's BaseSDK lifecycle to UCGameSdk. subInit reads xdJy.properties, starts
 * UCGameSdk and registers one event receiver, and subDestroy drops the listeners and unregisters
 * that receiver. login, exitSDK and pay each store their listener in a field and start the
 * UCGameSdk call; the anonymous receiver, whose methods UCGameSdk matches by the @Subscribe event
 * number, reads those fields when results arrive. Paying runs in two passes: without a sign, the
 * order fields go back to the caller to be signed, and with one they go to UCGameSdk together with
 * the sign type read at init.
 */
package com.sdk.jy;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.xd.XParam;
import com.xd.XUtils;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.DataType;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.ILoginSDK;
import com.xd.sdk.login.SDKExitListener;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.pay.IPaySDK;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPayParams;
import com.xd.sdk.pay.SDKPaySignParams;
import com.xd.sdk.upload.SDKUploadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Adapter that sends the framework's login, logout, exit and pay calls to UCGameSdk. Results come
 * back through the receiver below, which passes them to whichever listener was stored last. A login,
 * exit or pay call that UCGameSdk refuses is answered at once.
 */
public class XJySDK extends BaseSDK implements ILoginSDK, IPaySDK {
    public XJySDK(SDKType type) {
        super(type);
    }

    @Override
    protected void subInit() {
        // ucSdkInit also fills paySignType, which pay reads later; if xdJy.properties is missing
        // it reports initFail and returns, but the receiver below is still registered.
        ucSdkInit();

        // 注册SDKEventReceiver
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
    }

    @Override
    protected void subDestroy() {
        // Clearing the three listeners makes the receiver's null checks drop any callback instead
        // of reaching a stale listener.
        loginListener = null;
        exitListener = null;
        payListener = null;

        // 解注册SDKEventReceiver
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        // The same receiver instance is unregistered before the field is cleared; clearing it
        // first would pass null to unregisterSDKEventReceiver.
        receiver = null;
    }

    /**
     * Set by login and read by the receiver for login success, login failure and logout success;
     * null before the first login and after subDestroy.
     */
    private SDKLoginListener loginListener;

    @Override
    public void login(SDKLoginListener loginListener, List<XParam> extra) {
        // Only one login listener is kept, so a second login call replaces the first. If the call
        // throws, the listener hears loginFail under the fixed code -999.
        this.loginListener = loginListener;

        try {
            // On success, the result comes later through the receiver rather than from this call.
            UCGameSdk.defaultSdk().login(getActivity(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            loginListener.loginFail(ErrorMsg.create(-999, e.toString()));
        } catch (AliNotInitException e) {
            // TODO 未初始化
            e.printStackTrace();
            loginListener.loginFail(ErrorMsg.create(-999, e.toString()));
        }
    }

    @Override
    public void logout() {
        log("开始注销登录");
        try {
            // Logout failures are only logged. When UCGameSdk confirms logout, the receiver calls
            // onLogout on the listener stored by login, so nothing is reported if login was never
            // called.
            UCGameSdk.defaultSdk().logout(getActivity(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRealName() {

    }

    private SDKExitListener exitListener;

    @Override
    public void exitSDK(SDKExitListener exitListener) {
        // onExit reaches this listener. onExitCanceled only logs and does not notify it. If the
        // call throws, there is no exit page to ask, so the game exits at once.
        this.exitListener = exitListener;

        try {
            UCGameSdk.defaultSdk().exit(getActivity(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            exitListener.onGameExit();
        } catch (AliNotInitException e) {
            e.printStackTrace();
            exitListener.onGameExit();
        }
    }

    /**
     * Read from xdJy.properties during init and sent as signType with every signed order; null if
     * init never read the file.
     */
    private String paySignType;
    private SDKPayListener payListener;

    @Override
    public void pay(final SDKPayParams payParams, SDKPayListener payListener) {
        log("开始支付");
        this.payListener = payListener;

        // callbackUrl and accountId come from the framework's extra data and are used unchanged in
        // both passes.
        final String callbackUrl = getExtraValue(DataType.CALLBACK_URL);
        String accountId = getExtraValue(DataType.SDK_EXPAND);
        log("accountId:" + accountId);
        log("callbackUrl:" + callbackUrl);
        // The order id is placed unquoted, so order 123 gives {"orderId":123}.
        final String callbackInfo = "{\"orderId\":" + payParams.getOrderId() + "}";
        // getMoney is divided by 100 and given two decimals, so 600 becomes 6.0 and is sent as
        // "6.00".
        final String amount = String.format("%.2f", payParams.getMoney() / 100.0F);
        final String cpOrderId = payParams.getOrderId();
        String paySign = payParams.getPaySign();
        // With no sign, nothing is sent to UCGameSdk: the five fields go to the listener to be
        // signed, and pay must be called again with a payParams whose getPaySign is non-empty to
        // reach the else branch.
        if (XUtils.isEmpty(paySign)) {
            log("需要先获取签名!");

            SDKPaySignParams params = new SDKPaySignParams();
            params.addSignParam("callbackInfo", callbackInfo); //包括Cp与 游戏关联的一些信息，如用户信息等。
            params.addSignParam("notifyUrl", callbackUrl); //交易结果通知地址
            params.addSignParam("amount", amount); //String类型
            params.addSignParam("cpOrderId", cpOrderId); //Cp订单的唯一标示Id
            params.addSignParam("accountId", accountId); //玩家在游戏的唯一标识

            payListener.needGetPaySign(params);
        } else {
            log("已获取签名!");
            // The same five keys and values as the sign request, so what was signed matches what
            // is sent, plus signType and sign.
            Map<String, Object> payInfo = new HashMap<>();
            payInfo.put("callbackInfo", callbackInfo);
            payInfo.put("notifyUrl", callbackUrl);
            payInfo.put("amount", amount);
            payInfo.put("cpOrderId", cpOrderId);
            payInfo.put("accountId", accountId);
            payInfo.put("signType", paySignType);
            payInfo.put("sign", paySign);
            SDKParams sdkParams = new SDKParams();
            sdkParams.putAll(payInfo);
            try {
                // 支付接口参数，请仔细填写
                UCGameSdk.defaultSdk().pay(getActivity(), sdkParams);
            } catch (Exception e) {
                e.printStackTrace();
                payListener.onFail(ErrorMsg.create(-999, e.toString()));
            }
        }
    }

    @Override
    public void uploadData(AnalysisData data, SDKUploadListener sdkUploadListener) {
        log("开始上传角色信息：" + data.getKey());
        if (AnalysisScene.ROLE_REGIST.getKey().equals(data.getKey())) {
            //创建角色上报

        }
        if (AnalysisScene.ROLE_LOGIN.getKey().equals(data.getKey())) {
            //进入游戏上报

        }
        if (AnalysisScene.ROLE_LEVEL_UP.getKey().equals(data.getKey())) {
            //角色信息变动上报

        }
    }

    /**
     * Each handler checks its listener for null, because an event can arrive before the matching
     * call stored one or after subDestroy cleared it.
     */
    SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            log("初始化成功");
            initSucceed();
        }

        @Subscribe(event = 2)
        private void onInitFailed(String message) {
            log("初始化失败");
            // initFail is reported first and ucSdkInit is then called again, so one failed start
            // can be followed by a later success.
            initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));

            ucSdkInit();//重新初始化
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            log("登录成功");
            // The sid from UCGameSdk is the only auth param in the login result.
            SDKLoginResult sdkLoginResult = new SDKLoginResult(getType());

            sdkLoginResult.addAuthParam("sid", sid);
            if (loginListener != null) {
                loginListener.loginSucceed(sdkLoginResult);
            }
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String message) {
            log("登录失败");
            if (loginListener != null) {
                loginListener.loginFail(ErrorMsg.create(-999,message));
            }
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            log("注销成功");
            // 账号注销成功，通知游戏处理登出
            if (loginListener != null) {
                // Logout confirmation goes to the login listener, since there is no separate
                // logout listener.
                loginListener.onLogout();
            }
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            log("注销失败");
        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            log("退出程序");

            if (exitListener != null) {
                exitListener.onGameExit();
            }
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            log("取消退出，选择继续游戏");
        }


        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo info) {
            if (info != null) {
                double orderAmount = info.getOrderAmount(); // 获取订单金额
                String orderId = info.getOrderId(); // 获取订单id
                String payWay = info.getPayWay(); // 获取支付方式
            }
            log("pay succ");

            if (payListener != null) {
                // Success is reported without the order details, as onSucceed takes no arguments.
                payListener.onSucceed();
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            if (orderInfo != null) {
                double orderAmount = orderInfo.getOrderAmount(); // 获取订单金额
                String orderId = orderInfo.getOrderId(); // 获取订单id
                String payWay = orderInfo.getPayWay(); // 获取支付方式
            }
            log("页面关闭");

            if (payListener != null) {
                // Closing the pay page is reported as a failure with PAY_END, not the -999 code
                // used for thrown errors.
                payListener.onFail(ErrorMsg.fromCode(SDKResultCode.PAY_END));
            }
        }
    };


    /**
     * Reads xdJy.properties and starts UCGameSdk; called from subInit and again after each
     * init-failure event.
     */
    private void ucSdkInit(){
        Activity activity = getActivity();
        Properties properties = PropertiesUtils.loadProperties(activity, "xdJy.properties");
        // Missing config shows an error dialog and reports initFail without calling UCGameSdk.
        if (properties == null) {
            // TODO 配置问题
            XAndroidUtils.showErrorDialog(activity, "缺乏xdJy配置!");
            initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
            return;
        }

        String gameId = properties.getProperty("gameId");
        String orientation = properties.getProperty("orientation");
        String alreadyRequestPermission = properties.getProperty("alreadyRequestPermission");
        paySignType = properties.getProperty("paySignType");
        ParamInfo paramInfo = new ParamInfo();
        // A missing or non-numeric gameId throws NumberFormatException out of this method.
        paramInfo.setGameId(Integer.parseInt(gameId));
        // Only the exact text LANDSCAPE selects landscape; any other value, such as landscape in
        // lower case, gives portrait.
        if (orientation.equals(UCOrientation.LANDSCAPE.name())) {
            paramInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            paramInfo.setOrientation(UCOrientation.PORTRAIT);
        }

        SDKParams sdkParams =new SDKParams();
        sdkParams.put("gameParams", paramInfo);
        // Only the exact string true sets the flag; "TRUE" or "yes" pass false.
        if (alreadyRequestPermission.equals("true")) {
            //游戏已自行申请权限
            sdkParams.put("game_had_request_permission", true);
        } else {
            sdkParams.put("game_had_request_permission", false);
        }

        // 初始化SDK，请仔细填写相关参数
        try {
            // AliLackActivityException is only logged and no initFail is reported; otherwise the
            // init result comes back through the receiver.
            UCGameSdk.defaultSdk().initSdk(getActivity(), sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
}
