package com.huawei.hms.api;

import android.app.Application;

/**
 * Stand-in of the HMS SDK: keeps the application it is given.
 */
public class HuaweiMobileServicesUtil {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
