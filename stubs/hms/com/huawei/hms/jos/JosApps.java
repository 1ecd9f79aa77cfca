package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in of the HMS SDK.
 */
public class JosApps {

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
