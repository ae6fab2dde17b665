package com.xd.framework.common;

import com.xd.framework.XdManager;

/**
 * @description 服务器接口
 */
public enum XdUrlKey {
    /*订单回调*/
    REPORT_ORDER("order/report"),
    /*角色数据上报*/
    CHR_REPORT("role/report");

    private final String path;

    XdUrlKey(String path) {
        this.path = path;
    }

    /**
     * server_url of xdConfig.properties followed by this key's path.
     */
    public String getUrl() {
        return XdManager.get().getXdData().getServerUrl() + path;
    }
}
