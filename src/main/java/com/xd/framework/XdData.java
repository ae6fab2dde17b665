/*
 * Holds the values XdManager.init reads from assets/xdConfig.properties. The constructor is
 * package-private, so only com.xd.framework creates one, and every field except sdkChannelId is
 * fixed after that.
 */
package com.xd.framework;

import com.xd.sdk.EnvMode;

import java.util.Properties;

/**
 * @description 框架数据，来自xdConfig.properties
 */
public class XdData {

    private final EnvMode envMode;
    private final String channelId;
    private final String appKey;
    private final String serverUrl;
    /**
     * Not read from the file; it stays null until setSdkChannelId is called.
     */
    private String sdkChannelId;

    XdData(Properties properties) {
        // valueOf needs env_mode spelled exactly TEST or RELEASE. A missing key throws
        // NullPointerException, and any other text throws IllegalArgumentException.
        envMode = EnvMode.valueOf(properties.getProperty("env_mode"));
        channelId = properties.getProperty("channel_id");
        appKey = properties.getProperty("app_key");
        serverUrl = properties.getProperty("server_url");
    }

    public EnvMode getEnvMode() {
        return envMode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getSdkChannelId() {
        return sdkChannelId;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }
}
