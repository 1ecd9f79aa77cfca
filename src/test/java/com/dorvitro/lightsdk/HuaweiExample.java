/*
 * Runs the SDK end to end on Robolectric as a game would, printing each step. GameApplication and
 * GameActivity forward their lifecycle to the LightSDK singleton. The test then runs init, a login
 * through the sign-in page, a second silent login, a payment, logout and exit. Pages that the
 * channel opens are answered by hand through Robolectric's shadow of the activity. Each answer
 * array holds success data in slot 0 and a failure message in slot 1.
 */
package com.dorvitro.lightsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorvitro.lightsdk.bean.GameOrderData;
import com.dorvitro.lightsdk.bean.GameRoleData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: a game that runs the SDK's Huawei channel, on Robolectric, against the backend and
 * AppGallery stand-ins. Start it with: mvn test -Dtest=HuaweiExample
 */
public class HuaweiExample extends SDKTestCase {

    /**
     * The game's application hands its init to LightSDK.
     */
    public static class GameApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // Runs in the application's onCreate, so Utils holds the application before any
            // activity code reads AppConfig or ToastUtils.
            LightSDK.getInstance().onApplicationInit(this);
        }
    }

    /**
     * The game's activity hands its lifecycle and activity results to LightSDK.
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Called after super.onCreate so that LightSDK records a fully created activity;
            // LightSDKTest expects HMS to be started from here.
            LightSDK.getInstance().onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            LightSDK.getInstance().onStart(this);
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            LightSDK.getInstance().onRestart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // LightSDKTest expects the channel's floating buoy to show after this call and to hide
            // after onPause.
            LightSDK.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            LightSDK.getInstance().onPause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            LightSDK.getInstance().onStop(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            LightSDK.getInstance().onDestroy(this);
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            LightSDK.getInstance().onNewIntent(intent);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results of pages the channel starts with startActivityForResult, such as the sign-in
            // and pay pages, reach the channel only through this call.
            LightSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            LightSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            LightSDK.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the SDK's "LightSDK" lines, to standard out so
        // the SDK's log appears next to the printed steps.
        ShadowLog.stream = System.out;
        // Must be added before the game starts; LoginTest shows that the login answer's track_id
        // comes from the row for this package.
        addAppGalleryRow("com.dorvitro.lightsdk", "hw-track-2026");
        GameActivity game = startGame();

        sdk.init(game, () -> System.out.println("> init: success"));
        String[] answer = loginThroughPage(game, "open-1001");
        System.out.println("> login through the sign-in page: " + answer[0] + ", failed: " + answer[1]);

        String[] again = new String[2];
        sdk.login(game, callback(again));
        // The backend answer is posted later on the main thread, so the test waits until either
        // slot is filled.
        await(() -> again[0] != null || again[1] != null);
        System.out.println("> second login, silent sign-in: " + again[0] + ", failed: " + again[1]);

        // The extra data is a JSON string whose hw_product_id names the product; the next lines
        // read the page the pay power started.
        sdk.pay(game, "order-1", "6.00", new GameOrderData(), new GameRoleData(),
                "{\"hw_product_id\": \"coins_60\", \"hw_price_type\": \"0\"}");
        Intent payPage = shadowOf(game).getNextStartedActivityForResult().intent;
        System.out.println("> pay page opened for " + payPage.getStringExtra("productId"));
        // Feeds RESULT_OK back through GameActivity.onActivityResult, just as a finished pay page
        // would.
        shadowOf(game).receiveResult(payPage, Activity.RESULT_OK, new Intent());

        sdk.logout(game, () -> System.out.println("> logout: success"));
        System.out.println("> SDK " + sdk.getSDKVersion() + ", channel SDK " + sdk.getChannelSDKVersion()
                + ", exit dialog: " + sdk.isShowExitDialog());
        // LightSDKTest shows that exit leaves the activity running.
        sdk.exit(game);
    }
}
