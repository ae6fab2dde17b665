package com.xd.sdk.pay;

import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKType;

/**
 * Callbacks for one payment flow. needGetPaySign passes the parameters needed to request a
 * signature before paying.
 */
public interface SDKPayListener {

    /**
     * 调用第三方sdk支付
     */
    void callSdkPay(SDKType sdkType);

    /**
     * 需要获取签名
     *
     * @param params 去签名申请所需参数
     */
    void needGetPaySign(SDKPaySignParams params);

    /**
     * 支付成功
     */
    void onSucceed();

    /**
     * 支付成功广告回传
     *
     * @param ad_type 广告回传类型值
     * @param money   支付金额
     * @param pay     是否支付
     */
    void onSucceedWithAdCallback(int ad_type, int money, int pay);

    /**
     * 支付失败
     *
     * @param errorMsg
     */
    void onFail(ErrorMsg errorMsg);

}
