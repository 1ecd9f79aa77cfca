package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK: its status opens the pay page.
 */
public class PurchaseIntentResult {

    private final Status mStatus;

    public PurchaseIntentResult(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
