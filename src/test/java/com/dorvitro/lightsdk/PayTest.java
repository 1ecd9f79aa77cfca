package com.dorvitro.lightsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvitro.lightsdk.power.huawei.HuaWeiApi;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends SDKTestCase {

    private Activity game;

    @Before
    public void login() throws Exception {
        game = startGame();
        loginThroughPage(game, "open-3");
    }

    private static String purchase(String order, int state) {
        return "{\"productId\": \"coins_60\", \"purchaseState\": " + state + ", \"developerPayload\": \"" + order + "\"}";
    }

    /**
     * Pays for coins_60 and answers the pay page with the result the stand-in was given.
     */
    private void pay(String order, PurchaseResultInfo result, Intent data) {
        sdk.pay(game, order, "6.00", null, null, "{\"hw_product_id\": \"coins_60\", \"hw_price_type\": \"0\"}");
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(HuaWeiApi.REQUEST_SIGN_IN_PAY, page.requestCode);
        assertEquals("coins_60", page.intent.getStringExtra("productId"));
        IapClient.setPaidResult(result);
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void paidPurchaseReachesTheBackend() throws Exception {
        pay("order-1", null, new Intent());
        assertTrue(logged("REQUEST_SIGN_IN_PAY: 60000"));
        assertFalse(logged("sendProduct#request"));

        pay("order-1", new PurchaseResultInfo(0, "success", purchase("order-1", 0), "signature-1"), new Intent());
        await(() -> logged("sendProduct#onResponse: {\"code\":0,\"data\":{\"order_id\":\"order-1\"}}"));
    }

    @Test
    public void orderCheckResendsOwnedPurchasesStillPurchased() throws Exception {
        IapClient.addOwnedPurchase(purchase("order-2", 1), "signature-2");
        IapClient.addOwnedPurchase(purchase("order-3", 0), "signature-3");
        // 60051 makes the SDK look at owned purchases. Of the two, only order-3 has purchaseState
        // 0, so only order-3 reaches the backend.
        pay("order-4", new PurchaseResultInfo(60051, "already owned", null, null), new Intent());
        await(() -> logged("\"order_id\":\"order-3\""));
        assertFalse(logged("\"order_id\":\"order-2\""));
    }

    @Test
    public void nullPayResultSendsNothing() {
        // A paid result is set, but the Intent is null, so the SDK stops at "data is null" before
        // it sends anything.
        pay("order-5", new PurchaseResultInfo(0, "success", purchase("order-5", 0), "signature-5"), null);
        assertTrue(logged("data is null"));
        assertFalse(logged("sendProduct#request"));
    }

    @Test
    public void blankProductIdShowsTheToast() {
        // Without hw_product_id, no pay page is started.
        sdk.pay(game, "order-6", "6.00", null, null, "{\"hw_price_type\": \"0\"}");
        assertEquals("请正确配置华为商品信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
