package com.dorvitro.lightsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.dorvitro.lightsdk.callback.LoginCallback;
import com.dorvitro.lightsdk.config.AppConfig;
import com.dorvitro.lightsdk.power.huawei.HuaWeiApi;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import standin.AppGalleryProvider;
import standin.BackendServer;

/**
 * Runs the game of HuaweiExample against the stand-ins: the device's HMS state is new for each
 * test, the backend stand-in listens at the config's address and AppGallery's provider is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuaweiExample.GameApplication.class)
public abstract class SDKTestCase {

    protected final LightSDK sdk = LightSDK.getInstance();
    protected BackendServer backend;

    @Before
    public void resetDevice() throws Exception {
        HuaWeiApi.mHasInit = false;
        HuaWeiApi.trackId = null;
        HuaWeiApi.accessToken = null;
        JosAppsClient.reset();
        AccountAuthManager.signOut();
        AppUpdateClient.sUpgradeInfo = null;
        IapClient.setPaidResult(null);
        IapClient.clearOwnedPurchases();
        Robolectric.setupContentProvider(AppGalleryProvider.class, AppGalleryProvider.AUTHORITY);
        backend = startBackend(AppConfig.getInstance().getConfigValue("sdk_app_key"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static BackendServer startBackend(String appKey) throws Exception {
        return new BackendServer(URI.create(AppConfig.getInstance().getConfigValue("sdk_url")).getPort(), appKey);
    }

    /**
     * AppGallery's row for a package, as the store writes it at install.
     */
    protected static void addAppGalleryRow(String packageName, String trackId) {
        ContentValues row = new ContentValues();
        row.put("package", packageName);
        row.put("track_id", trackId);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://" + AppGalleryProvider.AUTHORITY + "/item/5"), row);
    }

    protected static ActivityController<HuaweiExample.GameActivity> launchGame() {
        return Robolectric.buildActivity(HuaweiExample.GameActivity.class).setup();
    }

    protected static HuaweiExample.GameActivity startGame() {
        return launchGame().get();
    }

    /**
     * The sign-in page's result: the account that the user signed in with.
     */
    protected static Intent signedIn(String openId) {
        return new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT,
                new AuthAccount("Player " + openId, openId, "union-" + openId, "token-" + openId));
    }

    /**
     * Logs in as a new user does: silent sign-in fails, the sign-in page answers with the account.
     */
    protected String[] loginThroughPage(Activity activity, String openId) throws InterruptedException {
        String[] answer = new String[2];
        sdk.login(activity, callback(answer));
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, signedIn(openId));
        await(() -> answer[0] != null || answer[1] != null);
        return answer;
    }

    /**
     * Puts the login's data in answer[0], or its failure in answer[1].
     */
    protected static LoginCallback callback(String[] answer) {
        return new LoginCallback() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onFailed(String message) {
                answer[1] = message;
            }
        };
    }

    /**
     * Runs the main looper until done holds: answers from the network reach it from another
     * thread.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }
}
