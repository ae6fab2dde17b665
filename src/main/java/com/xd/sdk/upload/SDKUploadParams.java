/*
 * Gathers extra key/value pairs as XParam entries, in call order, for an SDK upload.
 */
package com.xd.sdk.upload;

import com.xd.XParam;

import java.util.ArrayList;
import java.util.List;

public class SDKUploadParams {

    private List<XParam> uploadParams = new ArrayList<>();

    /**
     * 添加非标准参数，用于第三方sdk上传
     */
    public void addUploadParam(String key, Object obj) {
        XParam param = XParam.create(key, obj);
        this.uploadParams.add(param);
    }

    /**
     * Returns the internal list itself, so later additions show through.
     */
    public List<XParam> getUploadParams() {
        return uploadParams;
    }
}
