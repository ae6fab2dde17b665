/*
 * XdManager calls these methods only after the SDK service returns an SDK for ADVERT. showAdvert
 * reports failures through XdAdvertListener.
 */
package com.xd.sdk.advert;

import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.sdk.ISDK;

/**
 * An SDK offering SDKFunctionType.ADVERT.
 */
public interface IAdvertSDK extends ISDK {

    boolean hasAdvert();

    void showAdvert(AdvertParams advertParams, XdAdvertListener advertListener);

    void hideAdvert(AdvertParams advertParams);
}
