package com.xd.sdk;

/**
 * @description 语言
 */
public enum LanguageType {
    ZH_CN,
    EN
}
