package com.dorvitro.lightsdk.callback;

/**
 * Told when a call such as init or logout has succeeded.
 */
public interface BaseCallback {

    void onSuccess();
}
