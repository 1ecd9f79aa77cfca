package com.dorvitro.lightsdk.util.http;

/**
 * Called on the main thread with the answer, or with what kept the request from being answered.
 */
public interface ResponseCallback {

    void onResponse(Response response);

    void onFailed(Exception e);
}
