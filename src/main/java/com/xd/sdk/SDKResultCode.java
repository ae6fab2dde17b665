/*
 * Fixed negative codes with messages. ErrorMsg.fromCode copies both values, so PAY_END becomes
 * code -2 with its message.
 */
package com.xd.sdk;

/**
 * @description sdk结果码
 */
public enum SDKResultCode {
    INIT_FAIL(-1, "初始化失败"),
    PAY_END(-2, "支付结束");

    private int code;
    private String msg;

    SDKResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
