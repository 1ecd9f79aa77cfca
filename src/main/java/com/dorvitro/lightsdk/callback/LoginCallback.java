package com.dorvitro.lightsdk.callback;

/**
 * Gets the backend's answer to a login: its data on success, else the reason it failed.
 */
public interface LoginCallback {

    void onSuccess(String data);

    void onFailed(String message);
}
