package com.xd.sdk.pay;

import com.xd.sdk.ISDK;

/**
 * An SDK that offers SDKFunctionType.PAY.
 */
public interface IPaySDK extends ISDK {

    void pay(SDKPayParams payParams, SDKPayListener payListener);
}
