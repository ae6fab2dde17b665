package com.xd;

/**
 * A key with its value, as SDK extras and upload params carry them.
 */
public class XParam {

    private String key;
    private Object value;

    private XParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static XParam create(String key, Object value) {
        return new XParam(key, value);
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
