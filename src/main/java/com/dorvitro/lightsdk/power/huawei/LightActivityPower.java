/*
 * Forwards application and activity lifecycle events into HuaWeiApi: onApplicationInit registers
 * the Application with HMS, onCreate runs HuaWeiApi.init, and onResume and onPause show and hide
 * the floating buoy. onActivityResult finishes the sign-in and purchase flows by request code: a
 * successful REQUEST_SIGN_IN_LOGIN_CODE result leads to getGamePlayer, and REQUEST_SIGN_IN_PAY
 * leads to sendProduct or checkOrder. The remaining hooks only log.
 */
package com.dorvitro.lightsdk.power.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.dorvitro.lightsdk.LightSDK;
import com.dorvitro.lightsdk.power.ILightActivityPower;
import com.dorvitro.lightsdk.util.LogUtils;

public class LightActivityPower implements ILightActivityPower {

    private final String TAG = "huawei#LightActivityPower: ";

    private static LightActivityPower sLightActivityPower;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static LightActivityPower getInstance() {
        if (null == sLightActivityPower) {
            sLightActivityPower = new LightActivityPower();
        }
        return sLightActivityPower;
    }

    @Override
    public void onApplicationAttachBaseContext(Context context) {
        LogUtils.d(TAG + "onApplicationAttachBaseContext");
    }

    @Override
    public void onApplicationInit(Context context) {
        LogUtils.d(TAG + "onApplicationInit");
        // The cast requires the context passed here to be the Application itself; any other
        // Context type throws ClassCastException.
        HuaweiMobileServicesUtil.setApplication((Application)context);
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.d(TAG + "onCreate");
        // Every onCreate runs a full init, including the update check and the buoy once init
        // succeeds.
        HuaWeiApi.init(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogUtils.d(TAG + "onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtils.d(TAG + "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtils.d(TAG + "onResume");
        HuaWeiApi.showFloatWindowNewWay(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.d(TAG + "onPause");
        HuaWeiApi.hideFloatWindowNewWay(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtils.d(TAG + "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtils.d(TAG + "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.d(TAG + "onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG + "onActivityResult");

        // This branch only logs the outcome; it neither continues to getGamePlayer nor reports to
        // the login callback.
        if (requestCode == HuaWeiApi.REQUEST_SIGN_IN_LOGIN) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                LogUtils.d(authAccount.getDisplayName() + " signIn success ");
                LogUtils.d("AccessToken received");
            } else {
                LogUtils.d("signIn failed: " + ((ApiException) authAccountTask.getException()).getStatusCode());
            }
        } else if (requestCode == HuaWeiApi.REQUEST_SIGN_IN_LOGIN_CODE) {
            //登录鉴权返回
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            // On success the player is fetched with LightSDK's current activity; on failure the
            // status code reaches the login callback as "rtnCode:<code>".
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                LogUtils.d("signIn get code success.");
                LogUtils.d("ServerAuthCode received");
                //获取用户信息
                HuaWeiApi.getGamePlayer(LightSDK.getInstance().getActivity());
            } else {
                LogUtils.d("signIn get code failed: " + ((ApiException) authAccountTask.getException()).getStatusCode());
                LightSDK.getInstance().getLoginCallback().onFailed("rtnCode:" + ((ApiException) authAccountTask.getException()).getStatusCode());
            }
        } else if (requestCode == HuaWeiApi.REQUEST_SIGN_IN_PAY) {
            // A null intent ends handling here, so no order re-query or delivery follows.
            if (data == null) {
                LogUtils.i("onActivityResult#HuaWeiApi.REQUEST_SIGN_IN_PAY: data is null");
                return;
            }
            // 调用parsePurchaseResultInfoFromIntent获取PurchaseResultInfo对象
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(LightSDK.getInstance().getActivity()).parsePurchaseResultInfoFromIntent(data);
            LogUtils.d("HuaWeiApi.REQUEST_SIGN_IN_PAY: " + purchaseResultInfo.getReturnCode());
            LogUtils.d("HuaWeiApi.REQUEST_SIGN_IN_PAY: " + purchaseResultInfo.getErrMsg());
            // Return codes -1, 1 and 60051 re-run checkOrder, 0 sends this purchase's data and
            // signature, and any other code is only logged; for example 60051 lets checkOrder find
            // and resend any purchase still in state 0.
            switch(purchaseResultInfo.getReturnCode()) {
                case -1:
                case 1:
                case 60051:
                    // 重新查询未发货的订单
                    HuaWeiApi.checkOrder();
                    break;
                case 0:
                    // 支付成功，通知服务端发货
                    HuaWeiApi.sendProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(TAG + "onRequestPermissionsResult");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d(TAG + "onConfigurationChanged");
    }
}
