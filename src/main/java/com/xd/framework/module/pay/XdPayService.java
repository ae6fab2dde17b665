/*
 * Holds no state. subInit reports success at once so that ServiceContext moves on, and subDestroy
 * has nothing to release.
 */
package com.xd.framework.module.pay;

import com.xd.service.BaseService;
import com.xd.service.IServiceType;

/**
 * 支付服务
 */
public class XdPayService extends BaseService {

    public XdPayService(IServiceType type) {
        super(type);
    }

    @Override
    protected void subInit() {
        initSucceed();
    }

    @Override
    protected void subDestroy() {

    }
}
