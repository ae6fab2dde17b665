/*
 * Callback through which collected SDKUploadParams are handed on for sending to a server.
 */
package com.xd.sdk.upload;

public interface SDKUploadListener {

    void needUploadServer(SDKUploadParams params);

}
