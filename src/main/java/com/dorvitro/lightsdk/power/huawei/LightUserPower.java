/*
 * Handles account calls for this channel. Depending on HuaWeiApi.mHasInit, login either starts
 * HuaWeiApi initialization or signs in on the UI thread. logout reports success through LightSDK's
 * logout callback without contacting HuaWeiApi. Role data is ignored, and role lookup yields null.
 */
package com.dorvitro.lightsdk.power.huawei;

import android.app.Activity;

import com.dorvitro.lightsdk.LightSDK;
import com.dorvitro.lightsdk.bean.GameRoleData;
import com.dorvitro.lightsdk.power.ILightUserPower;
import com.dorvitro.lightsdk.util.LogUtils;

/**
 * 描述：华为sdk的实现类
 */
public class LightUserPower implements ILightUserPower {

    private final String TAG = "huawei#ILightUserPower: ";
    private static LightUserPower sLightUserPower;

    public static LightUserPower getInstance() {
        if (null != sLightUserPower)
            return sLightUserPower;

        sLightUserPower = new LightUserPower();
        return sLightUserPower;
    }

    @Override
    public void login(final Activity activity) {
        LogUtils.d(TAG + "login");
        // When HuaWeiApi is not yet initialized, this call only starts init and returns, so no
        // sign-in happens during it.
        if(!HuaWeiApi.mHasInit) {
            //需要先初始化
            LogUtils.d("init huawei sdk");
            HuaWeiApi.init(activity);
            return;
        }
        // signIn is handed to the UI thread through runOnUiThread, so a call from another thread
        // returns before signing in runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HuaWeiApi.signIn(activity);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        LogUtils.d(TAG + "logout");
        //没做实现
        if(LightSDK.getInstance().getLogoutCallback() != null) {
            LightSDK.getInstance().getLogoutCallback().onSuccess();
        }
    }

    @Override
    public void setGameRoleData(Activity activity, GameRoleData gameRoleData, int type) {
        LogUtils.d(TAG + "setGameRoleData");
        //华为渠道未实现
    }

    @Override
    public GameRoleData getGameRoleData(Activity activity) {
        // Always null, so callers must handle a missing role.
        return null;
    }

}
