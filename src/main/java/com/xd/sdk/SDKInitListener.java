/*
 * Reports an SDK's init result: success, or a failure carried as an ErrorMsg.
 */
package com.xd.sdk;

import com.xd.result.ErrorMsg;

public interface SDKInitListener {

    void onSucceed();

    void onFail(ErrorMsg errorMsg);
}
