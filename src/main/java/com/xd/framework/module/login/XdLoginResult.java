package com.xd.framework.module.login;

import com.xd.sdk.login.BaseLoginResult;

/**
 * 框架的登录结果
 */
public class XdLoginResult extends BaseLoginResult {
}
