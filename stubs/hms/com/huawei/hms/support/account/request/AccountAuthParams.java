package com.huawei.hms.support.account.request;

/**
 * Stand-in of the HMS SDK: what a sign-in asks for, which the stand-in does not tell apart.
 */
public class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
