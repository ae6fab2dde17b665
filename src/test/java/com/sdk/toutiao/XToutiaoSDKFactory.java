package com.sdk.toutiao;

import com.xd.sdk.BaseSDK;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

/** For tests: the TOUTIAO channel SDK's factory, its SDK giving the channel id "tt". */
public class XToutiaoSDKFactory implements ISDKFactory {
    @Override
    public ISDK createSDK() {
        return new BaseSDK(SDKType.TOUTIAO) {
            @Override
            protected void subInit() {
                initSucceed();
            }

            @Override
            protected void subDestroy() {
            }

            @Override
            public String getSdkChannelId() {
                return "tt";
            }
        };
    }
}
