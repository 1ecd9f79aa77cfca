package com.huawei.hms.utils;

import android.content.Context;

/**
 * Stand-in of the HMS SDK: keeps the context it is given.
 */
public class ResourceLoaderUtil {

    private static Context sContext;

    public static void setmContext(Context context) {
        sContext = context;
    }

    public static Context getmContext() {
        return sContext;
    }
}
