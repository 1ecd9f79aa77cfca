package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in of the HMS SDK's app update check; no store is asked. It answers that there is no
 * upgrade, unless a test gave one.
 */
public class AppUpdateClient {

    /**
     * For tests: the upgrade the store offers, or null.
     */
    public static ApkUpgradeInfo sUpgradeInfo;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent intent = new Intent().putExtra("status", sUpgradeInfo != null ? 7 : 3);
        if (sUpgradeInfo != null) {
            intent.putExtra("updatesdk_update_info", sUpgradeInfo);
        }
        callback.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("HMS", "show update dialog, force: " + forceUpdate);
    }
}
