/*
 * Implements the SDK lifecycle calls for this channel with minimal behaviour. init reports success
 * at once through the init callback held by LightSDK, exit does nothing, and the version getters
 * return fixed strings.
 */
package com.dorvitro.lightsdk.power.huawei;

import android.app.Activity;

import com.dorvitro.lightsdk.LightSDK;
import com.dorvitro.lightsdk.power.ILightSDKPower;
import com.dorvitro.lightsdk.util.LogUtils;

/**
 * 描述：华为sdk的实现类
 */
public class LightSDKPower implements ILightSDKPower {

    private final String TAG = "huawei#LightSDKPower: ";
    private static LightSDKPower sLightSDKPower;

    public static LightSDKPower getInstance() {
        // Creates the instance on the first call and hands back the stored one on later calls.
        if (null != sLightSDKPower)
            return sLightSDKPower;

        sLightSDKPower = new LightSDKPower();
        return sLightSDKPower;
    }

    @Override
    public void init(Activity activity) {
        LogUtils.i(TAG + "init");
        // The callback is optional; when none is set, init only logs and no caller is notified.
        if(LightSDK.getInstance().getInitCallback() != null) {
            LightSDK.getInstance().getInitCallback().onSuccess();
        }
    }

    @Override
    public void exit(Activity activity) {
        LogUtils.i(TAG + "exit");
        // The Runnable has an empty body, so exit has no effect beyond logging.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //暂不处理
            }
        });
    }

    @Override
    public boolean isShowExitDialog() {
        LogUtils.i(TAG + "isShowExitDialog");
        // Reports that this channel supplies no exit dialog.
        return false;
    }

    @Override
    public String getSDKVersion() {
        LogUtils.i(TAG + "getSDKVersion");
        //Light sdk版本
        return "2.0.0";
    }

    @Override
    public String getChannelSDKVersion() {
        LogUtils.i(TAG + "getChannelSDKVersion");
        return "6.13.0.300";
    }


}
