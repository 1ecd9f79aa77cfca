/*
 * Receives the application and activity events that LightSDK forwards unchanged from the game's
 * own overrides, one method per event. onApplicationInit takes a Context, which fits LightSDK's
 * Application argument. HuaweiExample.GameActivity shows which Android callback feeds each method.
 */
package com.dorvitro.lightsdk.power;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The application and activity lifecycle calls that the game hands on.
 */
public interface ILightActivityPower {

    void onApplicationAttachBaseContext(Context context);

    void onApplicationInit(Context context);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);
}
