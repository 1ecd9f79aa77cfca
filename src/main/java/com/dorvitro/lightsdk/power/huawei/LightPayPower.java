/*
 * Starts a managed-product purchase through the HMS IAP client, and the flow continues in
 * LightActivityPower.onActivityResult under REQUEST_SIGN_IN_PAY. Only the six-argument pay has a
 * body: it reads hw_product_id and hw_price_type from extraData, attaches orderID as the developer
 * payload and launches the page returned by createPurchaseIntent.
 */
package com.dorvitro.lightsdk.power.huawei;

import android.app.Activity;
import android.content.IntentSender;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.dorvitro.lightsdk.bean.GameOrderData;
import com.dorvitro.lightsdk.bean.GameRoleData;
import com.dorvitro.lightsdk.power.ILightPayPower;
import com.dorvitro.lightsdk.util.JsonUtils;
import com.dorvitro.lightsdk.util.LogUtils;
import com.dorvitro.lightsdk.util.ToastUtils;
import com.dorvitro.lightsdk.util.Utils;

import java.util.HashMap;

public class LightPayPower implements ILightPayPower {

    private final String TAG = "huawei#ILightPayPower: ";

    private static LightPayPower sLightPayPower;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static LightPayPower getInstance() {
        if (null == sLightPayPower) {
            sLightPayPower = new LightPayPower();
        }
        return sLightPayPower;
    }

    @Override
    public void pay(final Activity activity, final GameOrderData orderData, final GameRoleData roleData) {
    }

    @Override
    public void pay(final Activity activity, final String orderID, final String money,
                    final GameOrderData orderData, final GameRoleData roleData, final String extraData) {
        // Posted to the UI thread, so pay returns before the request is built.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String productID = JsonUtils.getString(extraData, "hw_product_id");
                String priceType = JsonUtils.getString(extraData, "hw_price_type");

                LogUtils.i("productID: " + productID);
                LogUtils.i("priceType: " + priceType);

                // Both extraData keys must be non-blank; otherwise a toast asks for the product
                // configuration and no purchase starts.
                if (Utils.isSpace(productID) || Utils.isSpace(priceType)) {
                    ToastUtils.showShort("请正确配置华为商品信息");
                    return;
                }

                // Set input parameters of the API.
                PurchaseIntentReq req = new PurchaseIntentReq();
                req.setProductId(productID);
                // hw_price_type must be an integer string; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                req.setPriceType(Integer.parseInt(priceType));
                // orderID travels as the developer payload inside the purchase data that
                // sendProduct later forwards.
                req.setDeveloperPayload(orderID);

                // Call the createPurchaseIntent API to create a managed product order.
                Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
                task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        Status status = result.getStatus();
                        // Only a status with a resolution opens the purchase page, whose result
                        // returns with request code 5552.
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(activity, HuaWeiApi.REQUEST_SIGN_IN_PAY);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) e;
                            Status status = apiException.getStatus();
                            int returnCode = apiException.getStatusCode();
                        }
                    }
                });
            }
        });
    }

    @Override
    public String getPayData() {
        return null;
    }

    @Override
    public HashMap<String, String> getPayExtendData(GameOrderData orderData, GameRoleData roleData) {
        return null;
    }
}
