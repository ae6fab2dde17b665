/*
 * XdManager.init calls onSucceed after the LOGIN, PAY and SDK services have all started, or onFail
 * with the first failure.
 */
package com.xd.framework;

import com.xd.result.ErrorMsg;

/**
 * 游戏监听框架初始化结果
 */
public interface XdInitListener {

    void onSucceed();

    void onFail(ErrorMsg errorMsg);
}
