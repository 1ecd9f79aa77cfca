package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK.
 */
public class AccountAuthService {

    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.action.SIGN_IN";

    /**
     * Succeeds only once an account has signed in through the sign-in page.
     */
    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.getSignedIn();
        return account != null ? new Task<>(account, null) : new Task<AuthAccount>(null, new ApiException(new Status(2001, null)));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
