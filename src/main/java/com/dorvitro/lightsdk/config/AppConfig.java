package com.dorvitro.lightsdk.config;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorvitro.lightsdk.util.Utils;

/**
 * The SDK's config: the meta-data under the application in the manifest.
 */
public class AppConfig {

    private static AppConfig sAppConfig;

    public static AppConfig getInstance() {
        if (null == sAppConfig) {
            sAppConfig = new AppConfig();
        }
        return sAppConfig;
    }

    /**
     * The value as a string (aapt keeps a number as a number), or null when the key is missing.
     */
    public String getConfigValue(String key) {
        Application app = Utils.getApp();
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
