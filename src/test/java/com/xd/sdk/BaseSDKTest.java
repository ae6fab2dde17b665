/*
 * Tests BaseSDK and SDK type lookup without a running app: lookup of an SDK factory by type,
 * SDKType.forId, caching of init, extras and destroy. CountingSDK counts its subInit and
 * subDestroy runs, and its listener adds one per success and takes one per failure, so answers
 * holds the net result.
 */
package com.xd.sdk;

import static org.junit.Assert.*;

import com.sdk.jy.XJySDK;
import com.xd.XParam;
import com.xd.XUtils;
import com.xd.result.ErrorMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseSDKTest {

    /** Succeeds or fails its subInit as told, counting the runs. */
    static class CountingSDK extends BaseSDK {
        int subInits;
        int subDestroys;
        boolean fail;
        /**
         * Net count over all listeners this SDK has handed out: plus one per success, minus one
         * per failure.
         */
        int answers;

        CountingSDK() {
            // Built as JY, whose function types are LOGIN and PAY.
            super(SDKType.JY);
        }

        @Override
        protected void subInit() {
            subInits++;
            if (fail) {
                initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
            } else {
                initSucceed();
            }
        }

        @Override
        protected void subDestroy() {
            subDestroys++;
        }

        SDKInitListener listener() {
            return new SDKInitListener() {
                @Override
                public void onSucceed() {
                    answers++;
                }

                @Override
                public void onFail(ErrorMsg errorMsg) {
                    answers--;
                }
            };
        }
    }

    @Test
    public void createSDKUsesTheTypesFactoryOrGivesNull() {
        ISDK sdk = XUtils.createSDK(SDKType.JY);
        assertTrue(sdk instanceof XJySDK);
        assertEquals(SDKType.JY, sdk.getType());
        // DEMO has no factory, so createSDK gives null.
        assertNull(XUtils.createSDK(SDKType.DEMO));
    }

    @Test
    public void forIdGivesTheFirstConstantOfAnIdOrNull() {
        // 20000 gives XD_CN, the first constant with that id; -1 gives NONE; an id no constant has
        // gives null.
        assertEquals(SDKType.XD_CN, SDKType.forId(20000));
        assertEquals(SDKType.NONE, SDKType.forId(-1));
        assertNull(SDKType.forId(424242));
        assertEquals(Arrays.asList(SDKFunctionType.LOGIN, SDKFunctionType.PAY), SDKType.JY.getFunctionTypes());
    }

    @Test
    public void initIsCachedOnlyAfterSuccess() {
        CountingSDK sdk = new CountingSDK();
        sdk.fail = true;
        sdk.init(sdk.listener());
        sdk.fail = false;
        sdk.init(sdk.listener());
        sdk.init(sdk.listener());
        assertEquals(2, sdk.subInits);
        assertEquals(1, sdk.answers);
        // Function types come from the JY type: PAY is present, ADVERT is not.
        assertTrue(sdk.hasFunctionType(SDKFunctionType.PAY));
        assertFalse(sdk.hasFunctionType(SDKFunctionType.ADVERT));

        // Destroy runs subDestroy once and clears the type.
        sdk.destroy();
        assertEquals(1, sdk.subDestroys);
        assertNull(sdk.getType());
    }

    @Test
    public void extrasGiveTheLatestValueOrNull() {
        CountingSDK sdk = new CountingSDK();
        assertNull(sdk.getExtraValue(DataType.SDK_EXPAND));
        sdk.addExtra(XParam.create(DataType.ENV_MODE.getKey(), EnvMode.TEST.name()));
        // Two values for the same key: the later one is returned, and getEnvMode parses it to
        // RELEASE.
        sdk.addExtra(XParam.create(DataType.ENV_MODE.getKey(), EnvMode.RELEASE.name()));
        assertEquals("RELEASE", sdk.getExtraValue(DataType.ENV_MODE));
        assertEquals(EnvMode.RELEASE, sdk.getEnvMode());
    }
}
