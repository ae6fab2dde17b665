/*
 * Pairs a numeric code with a message for failure callbacks. create takes any values, as XdManager
 * does with -1. fromCode copies both values from an SDKResultCode, so INIT_FAIL becomes code -1
 * with its message.
 */
package com.xd.result;

import com.xd.sdk.SDKResultCode;

/**
 * @description 错误信息
 */
public class ErrorMsg {

    private int code;
    private String msg;

    private ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ErrorMsg create(int code, String msg) {
        return new ErrorMsg(code, msg);
    }

    public static ErrorMsg fromCode(SDKResultCode resultCode) {
        return new ErrorMsg(resultCode.getCode(), resultCode.getMsg());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
