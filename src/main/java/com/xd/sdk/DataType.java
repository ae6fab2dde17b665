/*
 * Each constant holds a fixed lower-case key string returned by getKey; for example, ENV_MODE
 * gives "env_mode".
 */
package com.xd.sdk;

/**
 * @description sdk扩展数据的key
 */
public enum DataType {
    CALLBACK_URL("callback_url"),
    SDK_EXPAND("sdk_expand"),
    ENV_MODE("env_mode");

    private String key;

    DataType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
