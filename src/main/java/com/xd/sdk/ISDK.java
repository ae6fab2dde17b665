/*
 * Contract for platform SDK wrappers: identity and capability queries, init that reports through a
 * listener, destroy, extra parameters, and optional platform features such as user center, exit,
 * behavior logs and data upload.
 */
package com.xd.sdk;

import com.xd.XParam;
import com.xd.sdk.upload.SDKUploadListener;

import java.util.List;

public interface ISDK {

    SDKType getType();

    List<SDKFunctionType> getFunctionTypes();

    boolean hasFunctionType(SDKFunctionType functionType);

    void init(SDKInitListener sdkInitListener);

    void destroy();

    void addExtra(XParam xParam);

    void changeLanguage(LanguageType languageType);

    void openUserCenter();

    void openExchange();

    String getChannelId();

    String getSdkChannelId();

    void exitGame();

    void behaviorLog(BehaviorData behaviorData);

    void uploadData(AnalysisData analysisData, SDKUploadListener sdkUploadListener);
}
