/*
 * Checks on Robolectric how the Huawei channel behaves as the game's lifecycle runs. The factory
 * must hand out one instance per power, and init must call back. HMS must start with the game, and
 * the floating buoy must follow resume and pause. Update checks, versions, exit and the hooks that
 * only log are also checked. Static fields such as sInitStatusCode and sUpgradeInfo are set before
 * the game starts, to pick the case under test.
 */
package com.dorvitro.lightsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvitro.lightsdk.bean.GameRoleData;
import com.dorvitro.lightsdk.power.ILightPowerFactory;
import com.dorvitro.lightsdk.power.huawei.HuaWeiApi;
import com.dorvitro.lightsdk.power.huawei.LightPowerFactory;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LightSDKTest extends SDKTestCase {

    @Test
    public void channelLoadGivesEachPowerOnce() {
        ILightPowerFactory factory = sdk.getPowerFactory();
        assertTrue(factory instanceof LightPowerFactory);
        // Calling each getter twice and comparing identity proves that the factory keeps one
        // instance per power instead of creating one per call.
        assertSame(factory.lightActivityPower(), factory.lightActivityPower());
        assertSame(factory.lightSDKPower(), factory.lightSDKPower());
        assertSame(factory.lightUserPower(), factory.lightUserPower());
        assertSame(factory.lightPayPower(), factory.lightPayPower());
        assertSame(factory.lightExtendPower(), factory.lightExtendPower());
    }

    @Test
    public void initCallsBack() {
        boolean[] success = new boolean[1];
        sdk.init(startGame(), () -> success[0] = true);
        // Checked right after init returns, so it passes only if the callback ran synchronously
        // inside init.
        assertTrue(success[0]);
    }

    @Test
    public void hmsStartsWithTheGame() {
        Activity game = startGame();
        assertSame(RuntimeEnvironment.getApplication(), HuaweiMobileServicesUtil.getApplication());
        assertSame(game, sdk.getActivity());
        assertTrue(HuaWeiApi.mHasInit);
        // The exact log text is asserted, so changing the channel's log messages breaks these
        // checks.
        assertTrue(logged("check update status is:3"));
        assertTrue(BuoyClient.isShowing());
        assertFalse(logged("show update dialog"));
    }

    @Test
    public void failedInitKeepsTheBuoyHidden() {
        // A non-zero init status makes the channel's init fail; the pause and resume that follow
        // must then not show the buoy.
        JosAppsClient.sInitStatusCode = 907135003;
        ActivityController<HuaweiExample.GameActivity> game = launchGame();
        game.pause().resume();
        assertFalse(HuaWeiApi.mHasInit);
        assertFalse(BuoyClient.isShowing());
        assertTrue(logged("init statusCode=907135003"));
    }

    @Test
    public void buoyShowsOnResumeAndHidesOnPause() {
        ActivityController<HuaweiExample.GameActivity> game = launchGame();
        game.pause();
        assertFalse(BuoyClient.isShowing());
        game.resume();
        assertTrue(BuoyClient.isShowing());
    }

    @Test
    public void upgradeShowsTheUpdateDialog() {
        // Even an empty upgrade info object is enough to make the update dialog show.
        AppUpdateClient.sUpgradeInfo = new ApkUpgradeInfo();
        startGame();
        assertTrue(logged("show update dialog"));
    }

    @Test
    public void versionsAndExit() {
        Activity game = startGame();
        assertEquals("2.0.0", sdk.getSDKVersion());
        assertEquals("6.13.0.300", sdk.getChannelSDKVersion());
        assertFalse(sdk.isShowExitDialog());
        sdk.exit(game);
        // exit does not finish the activity.
        assertFalse(game.isFinishing());
    }

    @Test
    public void roleDataIsNotKeptAndNoExtendFunction() {
        Activity game = startGame();
        sdk.setGameRoleData(game, new GameRoleData(), 1);
        // setGameRoleData keeps nothing, so the getter returns null.
        assertNull(sdk.getGameRoleData(game));
        assertFalse(sdk.isFunctionSupport(1));
        assertNull(sdk.callFunction(game, 1));
    }

    @Test
    public void otherHooksOnlyLog() {
        ActivityController<HuaweiExample.GameActivity> game = launchGame();
        // Drives the activity through stop, restart and destroy so those hooks fire; the remaining
        // hooks are called on LightSDK directly.
        game.pause().stop().restart().stop().destroy();
        sdk.onApplicationAttachBaseContext(RuntimeEnvironment.getApplication());
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        sdk.onConfigurationChanged(new Configuration());
        sdk.onNewIntent(new Intent());
        for (String hook : new String[]{"onStart", "onRestart", "onStop", "onDestroy", "onApplicationAttachBaseContext",
                "onRequestPermissionsResult", "onConfigurationChanged", "onNewIntent"}) {
            // The hook name is the assertion message, so a failure says which hook did not log
            // "LightActivityPower: " plus its name.
            assertTrue(hook, logged("LightActivityPower: " + hook));
        }
    }
}
