/*
 * Carries the data for one payment request on top of GameData: order ids, product details, price,
 * signing and timing values and the user token. Fields are filled by setters, some chained and
 * some void, and updateSDKPayParams merges a second instance into this one. This lets later data
 * fill in or replace values without wiping the ones it lacks.
 */
package com.xd.sdk.pay;

import com.xd.XUtils;
import com.xd.sdk.GameData;

public class SDKPayParams extends GameData {

    private String orderId; //订单Id
    private int ad_callback; //广告回传参数
    private String payViewBaseUrl; //支付跳转Url
    private String skuId; //计费点
    private String productId; //产品（商品） ID
    /**
     * Int price; updateSDKPayParams treats 0 as not supplied, so a zero price never overwrites a
     * stored one.
     */
    private int money; //产品单价
    private String cpOrderId;//游戏订单id
    private String cpExpand;//透传参数
    private String productName;//游戏中道具商品名称
    private String productDesc; //道具描述
    /**
     * Not touched by updateSDKPayParams, so a signature must be set directly with setPaySign.
     */
    private String paySign; //支付签名
    private String currency;//货币
    private String timestampSeconds;//客户端调用支付的时间戳，精确到秒
    private String token;//用户token


    public int getAd_callback() {
        return ad_callback;
    }

    /**
     * Returns void unlike most setters here, as do setSkuId, setTimestampSeconds and setToken, so
     * these cannot be chained.
     */
    public void setAd_callback(int ad_callback) {
        this.ad_callback = ad_callback;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getOrderId() {
        return orderId;
    }

    public SDKPayParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public SDKPayParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public int getMoney() {
        return money;
    }

    public SDKPayParams setMoney(int money) {
        this.money = money;
        return this;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public SDKPayParams setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public String getCpExpand() {
        return cpExpand;
    }

    public SDKPayParams setCpExpand(String cpExpand) {
        this.cpExpand = cpExpand;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public SDKPayParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public SDKPayParams setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public String getPayViewBaseUrl() {
        return payViewBaseUrl;
    }

    public SDKPayParams setPayViewBaseUrl(String payViewBaseUrl) {
        this.payViewBaseUrl = payViewBaseUrl;
        return this;
    }

    public String getPaySign() {
        return paySign;
    }

    public SDKPayParams setPaySign(String paySign) {
        this.paySign = paySign;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public SDKPayParams setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getTimestampSeconds() {
        return timestampSeconds;
    }

    public void setTimestampSeconds(String timestampSeconds) {
        this.timestampSeconds = timestampSeconds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Copies each string field from params only when XUtils.isNotEmpty accepts it, and money only
     * when it is non-zero; other fields keep their current values. For example, if this holds
     * orderId "A1" and money 600, and params holds orderId "B2" with money 0, the result has
     * orderId "B2" and money 600. productDesc, paySign, currency and ad_callback are never copied,
     * nor are GameData fields. params must not be null, since its getters are called directly.
     */
    public void updateSDKPayParams(SDKPayParams params) {
        if (XUtils.isNotEmpty(params.getSkuId())) {
            this.skuId = params.getSkuId();
        }
        if (XUtils.isNotEmpty(params.getOrderId())) {
            this.orderId = params.getOrderId();
        }
        if (XUtils.isNotEmpty(params.getCpOrderId())) {
            this.cpOrderId = params.getCpOrderId();
        }
        if (XUtils.isNotEmpty(params.getCpExpand())) {
            this.cpExpand = params.getCpExpand();
        }
        if (XUtils.isNotEmpty(params.getProductId())) {
            this.productId = params.getProductId();
        }
        if (XUtils.isNotEmpty(params.getProductName())) {
            this.productName = params.getProductName();
        }
        // Numeric check instead of isNotEmpty, since an int has no empty state and 0 is its unset
        // default.
        if (params.getMoney() != 0) {
            this.money = params.getMoney();
        }
        if (XUtils.isNotEmpty(params.getPayViewBaseUrl())) {
            this.payViewBaseUrl = params.getPayViewBaseUrl();
        }
        if (XUtils.isNotEmpty(params.getTimestampSeconds())) {
            this.timestampSeconds = params.getTimestampSeconds();
        }
        if (XUtils.isNotEmpty(params.getToken())) {
            this.token = params.getToken();
        }
    }
}
