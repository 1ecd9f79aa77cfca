/*
 * Covers the Huawei channel's login and logout end to end: the sign-in page and then a silent
 * login, and the track id taken from the app's own row. It also covers a login before init, a
 * refused page, a failed player fetch and a backend that rejects the signature. Each outcome is
 * read from the two-slot array that callback fills.
 */
package com.dorvitro.lightsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvitro.lightsdk.power.huawei.HuaWeiApi;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends SDKTestCase {

    @Test
    public void loginThroughTheSignInPageThenSilently() throws Exception {
        addAppGalleryRow("com.dorvitro.lightsdk", "hw-track-1");
        Activity game = startGame();
        String[] answer = loginThroughPage(game, "open-1");
        JSONObject user = new JSONObject(answer[0]);
        // user_id is "hw_" followed by the open id passed to the sign-in page, here "open-1".
        assertEquals("hw_open-1", user.getString("user_id"));
        assertEquals("104837159", user.getString("open_app_id"));
        assertEquals("hw-track-1", user.getString("track_id"));
        assertTrue(BuoyClient.isShowing());

        String[] second = new String[2];
        sdk.login(game, callback(second));
        await(() -> second[0] != null);
        assertEquals("hw_open-1", new JSONObject(second[0]).getString("user_id"));
        // The second login returns the same user without starting any page, so it signed in
        // silently.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void trackIdIsTheAppsOwnAndKept() {
        addAppGalleryRow("com.other.game", "other-track");
        addAppGalleryRow("com.dorvitro.lightsdk", "own-track");
        // Only the row for this app's package counts; the other package's row is ignored.
        assertEquals("own-track", HuaWeiApi.getTrackId());
        addAppGalleryRow("com.dorvitro.lightsdk", "later-track");
        // The first value read is kept, so a later row for the same package does not change it.
        assertEquals("own-track", HuaWeiApi.getTrackId());
    }

    @Test
    public void loginBeforeInitOnlyStartsInit() {
        JosAppsClient.sInitStatusCode = 7002;
        Activity game = startGame();
        // Init fails at start-up; clearing the code afterwards lets the init that login starts
        // succeed, while login itself opens no page and gives no answer.
        JosAppsClient.sInitStatusCode = 0;
        String[] answer = new String[2];
        sdk.login(game, callback(answer));
        assertTrue(HuaWeiApi.mHasInit);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertNull(answer[0]);
    }

    @Test
    public void refusedSignInPageLogsNoOneIn() {
        Activity game = startGame();
        String[] answer = new String[2];
        sdk.login(game, callback(answer));
        Intent page = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(game).receiveResult(page, Activity.RESULT_CANCELED, null);
        // A cancelled page with no data must fail the login with exactly "rtnCode:2012" and must
        // never reach the order check.
        assertEquals("rtnCode:2012", answer[1]);
        assertFalse(logged("checkOrder"));
    }

    @Test
    public void playerFetchFailureReachesTheLoginFailure() {
        Activity game = startGame();
        String[] answer = new String[2];
        sdk.login(game, callback(answer));
        // Calling getGamePlayer directly, before any sign-in page answers, must route its failure
        // into the pending login callback.
        HuaWeiApi.getGamePlayer(game);
        assertEquals("rtnCode:2001", answer[1]);
    }

    @Test
    public void backendErrorReachesTheLoginFailure() throws Exception {
        backend.stop();
        // A backend with another app key rejects the signature that SDKUrlHelper builds from the
        // configured sdk_app_key; its msg, "sign error", reaches onFailed.
        backend = startBackend("another-app-key");
        String[] answer = loginThroughPage(startGame(), "open-2");
        assertNull(answer[0]);
        assertEquals("sign error", answer[1]);
    }

    @Test
    public void logoutCallsBack() {
        boolean[] success = new boolean[1];
        sdk.logout(startGame(), () -> success[0] = true);
        // Checked right after logout returns, so the callback must run synchronously.
        assertTrue(success[0]);
    }
}
