package com.dorvitro.lightsdk.power;

import android.app.Activity;

import com.dorvitro.lightsdk.callback.BaseCallback;

/**
 * Channel functions beyond the common ones, asked for by number.
 */
public interface ILightExtendPower {

    String callFunction(Activity activity, int funcWhat);

    boolean isFunctionSupport(int funcWhat);

    void callFunctionWithParams(Activity activity, int funcWhat, Object... args);

    void callFunctionWithParamsCallback(Activity activity, int funcWhat, BaseCallback callback, Object... args);
}
