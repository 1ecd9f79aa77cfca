package com.huawei.hms.iap;

import android.app.Activity;

/**
 * Stand-in of the HMS SDK.
 */
public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
