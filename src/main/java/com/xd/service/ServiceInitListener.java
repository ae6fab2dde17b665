/*
 * Callback pair through which a service reports its init result.
 */
package com.xd.service;

import com.xd.result.ErrorMsg;

public interface ServiceInitListener {

    void onSucceed();

    void onFail(ErrorMsg errorMsg);
}
