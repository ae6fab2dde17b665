/*
 * Each constant keys one service in ServiceContext's map. XdManager.init registers LOGIN, PAY and
 * SDK in that order.
 */
package com.xd.framework.module;

import com.xd.service.IServiceType;

public enum XdServiceType implements IServiceType {
    LOGIN("login"),
    PAY("pay"),
    SDK("sdk");

    private final String name;

    XdServiceType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
