package com.huawei.hms.jos;

/**
 * Stand-in of the HMS SDK.
 */
public interface AntiAddictionCallback {

    void onExit();
}
