package com.dorvitro.lightsdk.util;

import android.app.Application;

public class Utils {

    private static Application sApplication;

    /**
     * Called by LightSDK.onApplicationInit, before anything reads getApp.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApp() {
        return sApplication;
    }

    /**
     * True for null, empty or white space only.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
