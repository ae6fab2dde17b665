package com.xd.sdk;

/**
 * @description 账号类型
 */
public enum AccountType {
    DEFAULT,
    GUEST
}
