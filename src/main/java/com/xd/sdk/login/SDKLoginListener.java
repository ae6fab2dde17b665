/*
 * Receives the outcome of ILoginSDK.login: an SDKLoginResult, an ErrorMsg, or a later logout.
 */
package com.xd.sdk.login;

import com.xd.result.ErrorMsg;

public interface SDKLoginListener {

    void loginSucceed(SDKLoginResult sdkLoginResult);

    void loginFail(ErrorMsg errorMsg);

    /**
     * 账号已注销，游戏处理登出
     */
    void onLogout();
}
