package com.huawei.hms.iap.entity;

/**
 * Stand-in of the HMS SDK.
 */
public class PurchaseIntentReq {

    private String mProductId;

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    /**
     * This is ignored here, unlike the HMS request, which keeps the price type and the payload.
     */
    public void setPriceType(int priceType) {
    }

    public void setDeveloperPayload(String developerPayload) {
    }
}
