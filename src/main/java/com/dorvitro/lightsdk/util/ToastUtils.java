/*
 * Shows a short toast using the application that Utils.init stored.
 */
package com.dorvitro.lightsdk.util;

import android.widget.Toast;

public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
