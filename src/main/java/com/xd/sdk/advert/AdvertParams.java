package com.xd.sdk.advert;

/**
 * 广告参数，由游戏传给广告sdk
 */
public class AdvertParams {
}
