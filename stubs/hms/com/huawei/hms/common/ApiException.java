package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK: a failed call and its status.
 */
public class ApiException extends Exception {

    private final Status mStatus;

    public ApiException(Status status) {
        super("status code " + status.getStatusCode());
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
