/*
 * Wraps the HMS game, account, update and in-app purchase calls as static methods that the other
 * classes in this package drive. init starts the game services with an exit callback and, on
 * success, sets mHasInit, checks for an update and shows the floating buoy. signIn tries a silent
 * sign-in and otherwise opens an authorization page whose result returns under
 * REQUEST_SIGN_IN_LOGIN_CODE. getGamePlayer stores the player's accessToken in a static field,
 * sends the login to the SDK backend and then runs checkOrder. checkOrder passes each owned
 * purchase in state 0 to sendProduct, whose URL from getPayUrl carries that same accessToken.
 */
package com.dorvitro.lightsdk.power.huawei;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.dorvitro.lightsdk.LightSDK;
import com.dorvitro.lightsdk.config.AppConfig;
import com.dorvitro.lightsdk.helper.SDKLinkHelper;
import com.dorvitro.lightsdk.helper.SDKUrlHelper;
import com.dorvitro.lightsdk.util.EncodeUtils;
import com.dorvitro.lightsdk.util.LogUtils;
import com.dorvitro.lightsdk.util.Utils;
import com.dorvitro.lightsdk.util.http.HttpUtils;
import com.dorvitro.lightsdk.util.http.Request;
import com.dorvitro.lightsdk.util.http.Response;
import com.dorvitro.lightsdk.util.http.ResponseCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every caller in the process shares one sign-in service, one token and
 * one cached trackId.
 */
public class HuaWeiApi {

    /**
     * Request codes that LightActivityPower.onActivityResult branches on: 5551 returns from the
     * sign-in page started in signIn, and 5552 from the purchase page started in LightPayPower.
     */
    public static final int REQUEST_SIGN_IN_LOGIN = 5550;
    public static final int REQUEST_SIGN_IN_LOGIN_CODE = 5551;
    public static final int REQUEST_SIGN_IN_PAY = 5552;
    private static final String TAG = "huawei#HuaWeiApi: ";
    /**
     * Both are assigned only in the signIn fallback path and stay null until a silent sign-in has
     * failed with an ApiException.
     */
    public static AccountAuthParams mAuthParam;
    public static AccountAuthService mAuthManager;
    /**
     * Becomes true only when appsClient.init succeeds; showFloatWindowNewWay does nothing while it
     * is false, but hideFloatWindowNewWay does not check it.
     */
    public static boolean mHasInit = false;

    /**
     * LightActivityPower calls this from onCreate, and getGamePlayer calls it again for two
     * player-lookup failure codes.
     */
    public static void init(final Activity activity) {
        final AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        ResourceLoaderUtil.setmContext(activity);

        // The anti-addiction onExit callback finishes the activity, kills this process and exits
        // the VM, so nothing after it runs.
        appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                activity.finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }))
        .addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.d("init success");
                // Set before the update check and buoy so that later onResume calls to
                // showFloatWindowNewWay are let through.
                mHasInit = true;
                //检查更新
                checkUpdate(activity);
                //展示浮标
                Games.getBuoyClient(activity).showFloatWindow();
            }
        })

        .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures are inspected; any other exception passes without
                // logging and leaves mHasInit false.
                if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    int statusCode = exception.getStatusCode();

                    // Status 7401 ends the process the same way onExit does; 7002, 907135003 and
                    // every other code are only logged, so the buoy stays hidden until a later
                    // init succeeds.
                    if (statusCode == 7401) {
                        LogUtils.e("has reject the protocol");
                        activity.finish();
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    } else if (statusCode == 7002) {
                        LogUtils.e("Network error");
                    } else if (statusCode == 907135003) {
                        LogUtils.e("init statusCode=" + statusCode);
                    } else {
                        LogUtils.e("init else statusCode=" + statusCode);
                    }
                }
            }
        });
    }

    /**
     * The check runs asynchronously; its result arrives in UpdateCallBack.onUpdateInfo, which
     * holds the same activity.
     */
    public static void checkUpdate(Activity activity){
        AppUpdateClient updateClient = JosApps.getAppUpdateClient(activity);
        updateClient.checkAppUpdate(activity,new UpdateCallBack(activity));
    }

    /**
     * Of the four callbacks, only onUpdateInfo has a body.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack{

        private Activity mActivity;

        public UpdateCallBack(Activity activity){
            this.mActivity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored, so neither the dialog nor the process exit can happen.
            if (null != intent) {
                LogUtils.d("check update status is:" + intent.getIntExtra("status", -99));
                // -99 is the default when the extra is absent, so a logged -99 means the key was
                // not in the intent.
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable serializable = intent.getSerializableExtra("updatesdk_update_info");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

                LogUtils.d("rtnCode = " + rtnCode + " rtnMessage = " + rtnMessage);
                // The dialog appears only when the extra is an ApkUpgradeInfo; a null or any other
                // payload skips it.
                if (serializable instanceof ApkUpgradeInfo) {
                    Context baseContext = mActivity.getBaseContext();
                    if (null != baseContext) {
                        AppUpdateClient client = JosApps.getAppUpdateClient(baseContext);
                        ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) serializable;
                        client.showUpdateDialog(baseContext, upgradeInfo, false);
                    }
                    LogUtils.d("check update success and there is a new update");
                }
                LogUtils.d("check update isExit = " + isExit);
                // compulsoryUpdateCancel is read apart from the upgrade info, so true ends the
                // process whether or not a dialog was shown.
                if (isExit) {
                    mActivity.finish();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }

    /**
     * Builds fresh game sign-in parameters from the default game request on every call.
     */
    public static AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Success goes straight to getGamePlayer; an ApiException opens the interactive page, and
     * LightActivityPower calls getGamePlayer once that page returns successfully.
     */
    public static void signIn(final Activity activity) {
        //生成华为id配置
        AccountAuthParams authParams = getHuaweiIdParams();

        Task<AuthAccount> task = AccountAuthManager.getService(activity,authParams).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                LogUtils.d("signIn success");
                LogUtils.d("display:" + authAccount.getDisplayName());
                getGamePlayer(activity);//获取华为id信息
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure that is not an ApiException starts no page and reaches no login
                // callback.
                if (e instanceof ApiException){
                    LogUtils.d("signIn failed:" + ((ApiException)e).getStatusCode());
                    LogUtils.d("start getSignInIntent");

                    //获取最新的授权信息参数只需要申请一次授权登录，请求普通用户信息和联运ID授权码
                    mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setProfile().setAuthorizationCode().createParams();
                    //获取服务
                    mAuthManager = AccountAuthManager.getService(activity,mAuthParam);
                    //启动登录授权页面
                    Intent intent = mAuthManager.getSignInIntent();
                    // The fallback asks for profile and authorization code using the non-game
                    // default params, unlike the silent attempt; the result comes back through the
                    // activity's onActivityResult.
                    activity.startActivityForResult(intent, REQUEST_SIGN_IN_LOGIN_CODE);
                }
            }
        });
    }

    /**
     * On success, in this order: stores accessToken, sends the login JSON with extra data to
     * SDKLinkHelper, shows the buoy and re-checks owned purchases.
     */
    public static void getGamePlayer(final Activity activity){
        Games.getPlayersClient(activity).getGamePlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // Written to the shared static field before the login request so getPayUrl can
                // attach it to later purchase notifications.
                accessToken = player.getAccessToken();
                String displayName = player.getDisplayName();
                String unionID = player.getUnionId();
                String openID = player.getOpenId();
                try {
                    JSONObject object = new JSONObject();
                    object.put("accessToken", accessToken);
                    object.put("displayName",displayName);
                    object.put("unionId", unionID);
                    object.put("openId", openID);

                    // Example: the login JSON holds accessToken, displayName, unionId and openId,
                    // while extendData carries open_app_id and, only when a track id was found,
                    // huawei_track_id as Base64.
                    HashMap<String, String> extendData = new HashMap<>();
                    String appID = AppConfig.getInstance().getConfigValue("huawei_app_id");
                    extendData.put("open_app_id", appID);

                    // getTrackId queries the content provider only while no non-blank trackId is
                    // cached.
                    String trackId = getTrackId();
                    // A null or blank track id is left out of extendData instead of being sent
                    // empty.
                    if(!Utils.isSpace(trackId)){
                        LogUtils.i(TAG + "trackID: " + trackId);
                        extendData.put("huawei_track_id", EncodeUtils.base64Encode2String(trackId));
                    }
                    SDKLinkHelper.getInstance().login(object.toString(), extendData, LightSDK.getInstance().getLoginCallback());
                    showFloatWindowNewWay(activity);
                    // Called in the same success callback right after the login call returns, so
                    // owned purchases are re-sent on every successful player lookup.
                    checkOrder();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(e instanceof ApiException){
                    ApiException apiException = (ApiException) e;
                    // Example: status 5 reaches the login callback as "rtnCode:5".
                    String rtnMessage = "rtnCode:" + apiException.getStatusCode();
                    // Only these two codes re-run init; every other failure reaches the login callback.
                    if(7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode()){
                        // Re-running init does not repeat the player request, so login has to be
                        // started again.
                        init(activity);
                    } else {
                        LightSDK.getInstance().getLoginCallback().onFailed(rtnMessage);
                    }
                } else {
                    LightSDK.getInstance().getLoginCallback().onFailed(e.getMessage());
                }
            }
        });
    }

    public static void showFloatWindowNewWay(Activity activity) {

        // Keeps onResume from touching the buoy before a successful init.
        if (!mHasInit) {
            return;
        }

        BuoyClient buoyClient = Games.getBuoyClient(activity);
        buoyClient.showFloatWindow();
    }

    public static void hideFloatWindowNewWay(Activity activity) {
        // Unlike the show path, hiding is not gated on mHasInit.
        BuoyClient buoyClient = Games.getBuoyClient(activity);
        buoyClient.hideFloatWindow();
    }

    /**
     * Blank data or signature returns without a request; the response is only logged, so a
     * purchase still in state 0 is sent again by the next checkOrder.
     */
    public static void sendProduct(String inAppPurchaseData, String inAppDataSignature) {
        if (Utils.isSpace(inAppPurchaseData) || Utils.isSpace(inAppDataSignature)) {
            return;
        }

        String url = getPayUrl(inAppPurchaseData, inAppDataSignature);
        LogUtils.d("sendProduct#request");

        HttpUtils.call(Request.withUrl(url), new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                LogUtils.d("sendProduct#onResponse: " + response.getString());
            }

            @Override
            public void onFailed(Exception e) {
                LogUtils.d("sendProduct#onFailed: " + e.getMessage());
            }
        });
    }

    /**
     * Called after each successful player lookup and from the pay result for some return codes.
     */
    public static void checkOrder() {
        // 创建OwnedPurchasesReq对象
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // priceType: 0：消耗型商品，1：非消耗型商品，2：订阅型商品
        ownedPurchasesReq.setPriceType(0);
        // Uses the activity stored in LightSDK, so this can run from callbacks that hold no
        // activity of their own.
        Task<OwnedPurchasesResult> task = Iap.getIapClient(LightSDK.getInstance().getActivity()).obtainOwnedPurchases(ownedPurchasesReq);

        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                LogUtils.d("HuaWeiApi#checkOrder: onSuccess");
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // Data and signature lists are read at the same index i, pairing the i-th
                    // purchase with the i-th signature.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);

                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // state==0时，订单处于已购买状态
                            if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                                sendProduct(inAppPurchaseData, inAppSignature);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed query is only logged; no retry or callback follows.
                LogUtils.d("HuaWeiApi#checkOrder: onFailure");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Puts the purchase data, signature and cached accessToken into one JSON object,
     * Base64-encodes it as the data parameter, merges it into the public parameters and signs
     * them; with base URL B and signed query Q the result is B + "/pay/huawei/notify.php?" + Q.
     */
    private static String getPayUrl(String inAppPurchaseData, String inAppDataSignature) {
        TreeMap<String, String> publicParameter = SDKUrlHelper.getInstance().getPublicParameter();

        JSONObject object = new JSONObject();
        try {
            object.put("inAppPurchaseData", inAppPurchaseData);
            object.put("inAppDataSignature", inAppDataSignature);
            object.put("accessToken", accessToken);

            publicParameter.put("data", EncodeUtils.base64Encode2String(object.toString()));
        }catch (JSONException e){
            e.printStackTrace();
        }

        return SDKUrlHelper.getInstance().getPayUrl() + "/pay/huawei/notify.php?" + SDKUrlHelper.getInstance().getUrlSign(publicParameter);
    }

    /**
     * App market content provider that getTrackId queries with the package name as selection
     * argument; the INDEX constants are column positions in the first row.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;
    /**
     * Set in getGamePlayer and read in getPayUrl; null until the first player lookup succeeds.
     */
    public static String accessToken;//验单token
    public static String trackId;//用户渠道号

    public static String getTrackId() {
        if(!Utils.isSpace(trackId)){
            return trackId;
        }

        String pkgName = Utils.getApp().getPackageName();
        LogUtils.i("HuaWeiApi#getTrackId#getTrackId：" + pkgName);

        Cursor cursor = null;
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = Utils.getApp().getContentResolver();
        try {
            cursor = contentResolver.query(uri, null, null, new String[]{pkgName}, null);
            if (null != cursor) {
                cursor.moveToFirst();
                LogUtils.i("packageName= " + pkgName);
                // The row is read only when index 4 exists, that is with at least five columns;
                // otherwise trackId stays unchanged.
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    LogUtils.i("enter AppGallery time = " + cursor.getString(INDEX_ENTER_AG_TIME));
                    LogUtils.i("installed time = " + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    LogUtils.i("download time = " + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    LogUtils.i("track id = " + cursor.getString(INDEX_TRACKID));
                    // Cached in the static field, so later calls return it without another query.
                    trackId = cursor.getString(INDEX_TRACKID);
                } else {
                    LogUtils.e("AppGallery not support");
                }
            }
        } catch (Exception e) {
        } finally {
            // Closed in finally so the cursor is released on both the normal and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtils.i("track id is: " + trackId);
        return trackId;
    }
}
