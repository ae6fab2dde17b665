/*
 * Supplies the XD_AD advert SDK for tests: createSDK returns an SDK that initialises at once,
 * reports that it has adverts, and appends to the shared calls list on show, hide, activity
 * results and destroy. Its uploadData sends nothing itself; it asks the listener to upload a
 * params set holding the data's key under "scene".
 */
package com.sdk.xdad;

import android.content.Intent;

import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.IAdvertSDK;
import com.xd.sdk.upload.SDKUploadListener;
import com.xd.sdk.upload.SDKUploadParams;

import java.util.ArrayList;
import java.util.List;

/** For tests: the XD_AD advert SDK's factory, its SDK recording what reaches it and asking for uploads. */
public class XAdSDKFactory implements ISDKFactory {
    /**
     * Static and shared by every instance, so a test clears it before use and reads it afterwards.
     */
    public static final List<String> calls = new ArrayList<>();

    @Override
    public ISDK createSDK() {
        return new AdSDK();
    }

    static class AdSDK extends BaseSDK implements IAdvertSDK {
        AdSDK() {
            // The XD_AD type is what ties this SDK to that sdk_types entry.
            super(SDKType.XD_AD);
        }

        @Override
        protected void subInit() {
            // Answers success at once, so the overall init is never left waiting on this SDK.
            initSucceed();
        }

        @Override
        protected void subDestroy() {
            calls.add("destroy");
        }

        @Override
        public boolean hasAdvert() {
            return true;
        }

        @Override
        public void showAdvert(AdvertParams advertParams, XdAdvertListener advertListener) {
            calls.add("show");
        }

        @Override
        public void hideAdvert(AdvertParams advertParams) {
            calls.add("hide");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode);
        }

        @Override
        public void uploadData(AnalysisData analysisData, SDKUploadListener sdkUploadListener) {
            SDKUploadParams params = new SDKUploadParams();
            // For the sdk_inited event this gives scene sdk_inited, which SdkTypesConfigTest
            // expects in the posted body.
            params.addUploadParam("scene", analysisData.getKey());
            sdkUploadListener.needUploadServer(params);
        }
    }
}
