/*
 * Keeps one XdLoginResult. subInit creates an empty one and reports success at once, which lets
 * ServiceContext start the next service. subDestroy drops it, so getLoginResult returns null
 * before subInit runs and after subDestroy.
 */
package com.xd.framework.module.login;

import com.xd.service.BaseService;
import com.xd.service.IServiceType;

/**
 * 登录服务，保存当前登录结果
 */
public class XdLoginService extends BaseService {

    private XdLoginResult loginResult;

    public XdLoginService(IServiceType type) {
        super(type);
    }

    @Override
    protected void subInit() {
        loginResult = new XdLoginResult();
        initSucceed();
    }

    @Override
    protected void subDestroy() {
        loginResult = null;
    }

    public XdLoginResult getLoginResult() {
        return loginResult;
    }
}
