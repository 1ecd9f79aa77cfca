package com.huawei.hms.iap.entity;

/**
 * Stand-in of the HMS SDK.
 */
public class OwnedPurchasesReq {

    public void setPriceType(int priceType) {
    }
}
