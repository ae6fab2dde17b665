package com.xd.framework.module.pay.dto;

import com.xd.framework.XdData;
import com.xd.framework.XdManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signed body posted to the server; XUtils.toJson turns it into the JSON that is sent.
 */
public class XdPaySignDTO {

    private TreeMap<String, Object> params = new TreeMap<>();
    private String cpExpand;
    private String timestamp;
    private String sign;

    public static XdPaySignDTO create() {
        return new XdPaySignDTO();
    }

    public XdPaySignDTO addSignParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * 透传渠道号
     */
    public XdPaySignDTO setCpExpand() {
        cpExpand = XdManager.get().getXdData().getChannelId();
        return this;
    }

    public XdPaySignDTO setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * MD5 (lower-case hex) of the sorted k=v pairs of the params, cpExpand and timestamp, each
     * followed by "&", then "key=" and the app key. Call it last.
     */
    public void setSign() {
        XdData xdData = XdManager.get().getXdData();
        TreeMap<String, Object> all = new TreeMap<>(params);
        all.put("cpExpand", cpExpand);
        all.put("timestamp", timestamp);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append("key=").append(xdData.getAppKey());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            sign = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
