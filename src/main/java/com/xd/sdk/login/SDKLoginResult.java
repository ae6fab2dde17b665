package com.xd.sdk.login;

import com.xd.sdk.SDKType;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's login answer: the params the server needs to verify it.
 */
public class SDKLoginResult {

    private SDKType sdkType;
    private Map<String, String> authParams = new HashMap<>();

    public SDKLoginResult(SDKType sdkType) {
        this.sdkType = sdkType;
    }

    public SDKType getSdkType() {
        return sdkType;
    }

    public void addAuthParam(String key, String value) {
        authParams.put(key, value);
    }

    public Map<String, String> getAuthParams() {
        return authParams;
    }
}
