package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in of the HMS SDK: a status code, and the page that resolves it if there is one.
 */
public class Status {

    private final int mStatusCode;
    private final Intent mResolution;

    public Status(int statusCode, Intent resolution) {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(mResolution, requestCode);
    }
}
