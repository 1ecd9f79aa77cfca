/*
 * Acts as the single entry point a game calls. One lazily created instance owns a Huawei-channel
 * power factory and forwards the calls it receives. Lifecycle hooks go to the activity power;
 * init, exit and version queries go to the SDK power; login, logout and role data go to the user
 * power; pay goes to the pay power; numbered functions go to the extend power. Before forwarding,
 * onCreate and init record the activity, and init, login and logout store their callbacks in
 * fields, so a power can read them back through the getters while it handles the call or later.
 */
package com.dorvitro.lightsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvitro.lightsdk.bean.GameOrderData;
import com.dorvitro.lightsdk.bean.GameRoleData;
import com.dorvitro.lightsdk.callback.BaseCallback;
import com.dorvitro.lightsdk.callback.LoginCallback;
import com.dorvitro.lightsdk.power.ILightPowerFactory;
import com.dorvitro.lightsdk.power.huawei.LightPowerFactory;
import com.dorvitro.lightsdk.util.Utils;

/**
 * The class a game calls. It creates the channel's power factory, keeps the activity and the
 * callbacks that the powers read, and hands each call on to the matching power.
 */
public class LightSDK {

    /**
     * Created on the first getInstance call and then shared, so every game class and power reaches
     * the same fields.
     */
    private static LightSDK sLightSDK;
    /**
     * Fixed to the Huawei package's factory when the instance is built; LightSDKTest checks that
     * each power it returns is the same object on every call.
     */
    private final ILightPowerFactory mPowerFactory = new LightPowerFactory();
    /**
     * Set by both onCreate and init, whichever ran last; null until one of them runs.
     */
    private Activity mActivity;
    /**
     * Each init, login or logout call replaces the stored callback, so only the latest caller of
     * each is answered.
     */
    private BaseCallback mInitCallback;
    private LoginCallback mLoginCallback;
    private BaseCallback mLogoutCallback;

    public static LightSDK getInstance() {
        if (null == sLightSDK) {
            sLightSDK = new LightSDK();
        }
        return sLightSDK;
    }

    public ILightPowerFactory getPowerFactory() {
        return mPowerFactory;
    }

    /**
     * The game's activity, from its last onCreate or init.
     */
    public Activity getActivity() {
        return mActivity;
    }

    public BaseCallback getInitCallback() {
        return mInitCallback;
    }

    public LoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public BaseCallback getLogoutCallback() {
        return mLogoutCallback;
    }

    public void onApplicationAttachBaseContext(Context context) {
        mPowerFactory.lightActivityPower().onApplicationAttachBaseContext(context);
    }

    /**
     * Utils.init goes first because AppConfig and ToastUtils read Utils.getApp; a power that reads
     * config during onApplicationInit would otherwise get a null application.
     */
    public void onApplicationInit(Application application) {
        Utils.init(application);
        mPowerFactory.lightActivityPower().onApplicationInit(application);
    }

    /**
     * The activity is stored before the power runs, so the power can already read it through
     * getActivity.
     */
    public void onCreate(Activity activity) {
        mActivity = activity;
        mPowerFactory.lightActivityPower().onCreate(activity);
    }

    public void onStart(Activity activity) {
        mPowerFactory.lightActivityPower().onStart(activity);
    }

    public void onRestart(Activity activity) {
        mPowerFactory.lightActivityPower().onRestart(activity);
    }

    public void onResume(Activity activity) {
        mPowerFactory.lightActivityPower().onResume(activity);
    }

    public void onPause(Activity activity) {
        mPowerFactory.lightActivityPower().onPause(activity);
    }

    public void onStop(Activity activity) {
        mPowerFactory.lightActivityPower().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mPowerFactory.lightActivityPower().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        mPowerFactory.lightActivityPower().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPowerFactory.lightActivityPower().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPowerFactory.lightActivityPower().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mPowerFactory.lightActivityPower().onConfigurationChanged(newConfig);
    }

    /**
     * Fields are set before the power's init because LightSDKTest sees the callback run before
     * init returns.
     */
    public void init(Activity activity, BaseCallback initCallback) {
        mActivity = activity;
        mInitCallback = initCallback;
        mPowerFactory.lightSDKPower().init(activity);
    }

    /**
     * The callback is stored, not passed, so the answer can arrive after login returns; LoginTest
     * waits for it.
     */
    public void login(Activity activity, LoginCallback loginCallback) {
        mLoginCallback = loginCallback;
        mPowerFactory.lightUserPower().login(activity);
    }

    public void logout(Activity activity, BaseCallback logoutCallback) {
        mLogoutCallback = logoutCallback;
        mPowerFactory.lightUserPower().logout(activity);
    }

    /**
     * Forwards to the six-argument overload; the amount stays a string, such as "6.00" in
     * HuaweiExample.
     */
    public void pay(Activity activity, String orderID, String money, GameOrderData orderData,
                    GameRoleData roleData, String extraData) {
        mPowerFactory.lightPayPower().pay(activity, orderID, money, orderData, roleData, extraData);
    }

    public void exit(Activity activity) {
        mPowerFactory.lightSDKPower().exit(activity);
    }

    public boolean isShowExitDialog() {
        return mPowerFactory.lightSDKPower().isShowExitDialog();
    }

    public String getSDKVersion() {
        return mPowerFactory.lightSDKPower().getSDKVersion();
    }

    public String getChannelSDKVersion() {
        return mPowerFactory.lightSDKPower().getChannelSDKVersion();
    }

    public void setGameRoleData(Activity activity, GameRoleData gameRoleData, int type) {
        mPowerFactory.lightUserPower().setGameRoleData(activity, gameRoleData, type);
    }

    public GameRoleData getGameRoleData(Activity activity) {
        return mPowerFactory.lightUserPower().getGameRoleData(activity);
    }

    /**
     * funcWhat numbers are defined by the channel; LightSDKTest expects number 1 to be unsupported
     * and to return null.
     */
    public String callFunction(Activity activity, int funcWhat) {
        return mPowerFactory.lightExtendPower().callFunction(activity, funcWhat);
    }

    public boolean isFunctionSupport(int funcWhat) {
        return mPowerFactory.lightExtendPower().isFunctionSupport(funcWhat);
    }

    public void callFunctionWithParams(Activity activity, int funcWhat, Object... args) {
        mPowerFactory.lightExtendPower().callFunctionWithParams(activity, funcWhat, args);
    }

    public void callFunctionWithParamsCallback(Activity activity, int funcWhat, BaseCallback callback, Object... args) {
        mPowerFactory.lightExtendPower().callFunctionWithParamsCallback(activity, funcWhat, callback, args);
    }
}
