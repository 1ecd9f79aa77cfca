/*
 * Implements the extend-function interface without behavior: each call is logged, callFunction
 * returns null, isFunctionSupport reports false for every code, and the two parameter variants
 * neither use their arguments nor call the callback.
 */
package com.dorvitro.lightsdk.power.huawei;

import android.app.Activity;

import com.dorvitro.lightsdk.callback.BaseCallback;
import com.dorvitro.lightsdk.power.ILightExtendPower;
import com.dorvitro.lightsdk.util.LogUtils;

public class LightExtendPower implements ILightExtendPower {

    private final String TAG = "huawei#ILightExtendPower: ";

    private static LightExtendPower sLightExtendPower;

    /**
     * Creates one shared instance on first use.
     */
    public static LightExtendPower getInstance() {
        if (null == sLightExtendPower) {
            sLightExtendPower = new LightExtendPower();
        }
        return sLightExtendPower;
    }

    @Override
    public String callFunction(Activity activity, int funcWhat) {
        LogUtils.d(TAG + "callFunction code: " + funcWhat);
        return null;
    }

    @Override
    public boolean isFunctionSupport(int funcWhat) {
        LogUtils.d(TAG + "isFunctionSupport");
        return false;
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcWhat, Object... args) {
        LogUtils.d(TAG + "callFunctionWithParams");
    }

    @Override
    public void callFunctionWithParamsCallback(Activity activity, int funcWhat, BaseCallback callback, Object... args) {
        LogUtils.d(TAG + "callFunctionWithParamsCallback");
    }
}
