package com.xd.sdk.pay;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params the server signs before the SDK's pay call. Entries keep the order they were added.
 */
public class SDKPaySignParams {

    private Map<String, String> signParams = new LinkedHashMap<>();

    public void addSignParam(String key, String value) {
        signParams.put(key, value);
    }

    public Map<String, String> getSignParams() {
        return signParams;
    }
}
