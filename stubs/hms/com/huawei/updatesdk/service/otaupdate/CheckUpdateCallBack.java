package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/**
 * Stand-in of the HMS SDK.
 */
public interface CheckUpdateCallBack {

    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int i);

    void onUpdateStoreError(int i);
}
