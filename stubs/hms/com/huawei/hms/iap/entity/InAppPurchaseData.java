package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in of the HMS SDK: a purchase's JSON.
 */
public class InAppPurchaseData {

    private final int mPurchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        mPurchaseState = new JSONObject(json).getInt("purchaseState");
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }
}
