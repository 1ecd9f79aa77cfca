package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

/**
 * Stand-in of the HMS SDK: the stand-in has no anti-addiction timer, so the callback is never
 * called.
 */
public class AppParams {

    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}
