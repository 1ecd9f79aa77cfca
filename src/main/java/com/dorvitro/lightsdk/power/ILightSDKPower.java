/*
 * Backs LightSDK's init, exit, exit-dialog query and both version queries, each forwarded one to
 * one.
 */
package com.dorvitro.lightsdk.power;

import android.app.Activity;

public interface ILightSDKPower {

    void init(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();

    String getSDKVersion();

    String getChannelSDKVersion();
}
