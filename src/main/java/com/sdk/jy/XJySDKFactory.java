/*
 * Builds a new XJySDK tagged SDKType.JY each time the framework asks this factory.
 */
package com.sdk.jy;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

public class XJySDKFactory implements ISDKFactory {
    @Override
    public ISDK createSDK() {
        return new XJySDK(SDKType.JY);
    }
}
