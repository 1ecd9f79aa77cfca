package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * Stand-in of the HMS SDK: the owned purchases' JSON and their signatures, index by index.
 */
public class OwnedPurchasesResult {

    private final List<String> mInAppPurchaseDataList;
    private final List<String> mInAppSignature;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        mInAppPurchaseDataList = inAppPurchaseDataList;
        mInAppSignature = inAppSignature;
    }

    public List<String> getInAppPurchaseDataList() {
        return mInAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return mInAppSignature;
    }
}
