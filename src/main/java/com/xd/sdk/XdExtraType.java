/*
 * Each constant holds the lower-case name that getName returns; for example, UID gives "uid".
 */
package com.xd.sdk;

/**
 * @description 上传数据附带的xd信息
 */
public enum XdExtraType {
    SESSION("session"),
    UID("uid");

    private String name;

    XdExtraType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
