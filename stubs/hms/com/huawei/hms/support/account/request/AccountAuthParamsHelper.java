package com.huawei.hms.support.account.request;

/**
 * Stand-in of the HMS SDK.
 */
public class AccountAuthParamsHelper {

    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setProfile() {
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    /**
     * This returns blank params, unlike the HMS helper, which builds them from the given params
     * and the requested scopes.
     */
    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
