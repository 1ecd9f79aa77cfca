package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK's account sign-in; no Huawei ID service is asked. The sign-in page
 * returns the account in its result Intent as the extra EXTRA_ACCOUNT; the account read from it
 * stays signed in on this device.
 */
public class AccountAuthManager {

    public static final String EXTRA_ACCOUNT = "authAccount";
    private static AuthAccount sSignedIn;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /**
     * The account signed in on this device, or null.
     */
    public static AuthAccount getSignedIn() {
        return sSignedIn;
    }

    public static void signOut() {
        sSignedIn = null;
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = data == null ? null : (AuthAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            // The user left the page without signing in.
            return new Task<>(null, new ApiException(new Status(2012, null)));
        }
        sSignedIn = account;
        return new Task<>(account, null);
    }
}
