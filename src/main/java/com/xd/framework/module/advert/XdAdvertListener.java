/*
 * XdManager.showAdvert calls onFail with code -1 when no advert SDK exists.
 */
package com.xd.framework.module.advert;

import com.xd.result.ErrorMsg;

/**
 * 游戏监听广告结果
 */
public interface XdAdvertListener {

    void onFail(ErrorMsg errorMsg);
}
