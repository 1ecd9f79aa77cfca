package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK: a failed in-app purchase call.
 */
public class IapApiException extends ApiException {

    public IapApiException(Status status) {
        super(status);
    }
}
