package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the HMS SDK's in-app purchases; no payment is made. The pay page answers unpaid
 * (the user cancelled, 60000) and the user owns nothing, unless a test's own call says otherwise.
 */
public class IapClient {

    public static final String ACTION_PAY = "com.huawei.hms.iap.action.PAY";
    private static PurchaseResultInfo sPaidResult;
    private static final List<String> sOwnedData = new ArrayList<>();
    private static final List<String> sOwnedSignatures = new ArrayList<>();

    /**
     * For tests: what the pay page answers from now on (null: unpaid), and the purchases owned.
     */
    public static void setPaidResult(PurchaseResultInfo paidResult) {
        sPaidResult = paidResult;
    }

    public static void addOwnedPurchase(String inAppPurchaseData, String inAppSignature) {
        sOwnedData.add(inAppPurchaseData);
        sOwnedSignatures.add(inAppSignature);
    }

    public static void clearOwnedPurchases() {
        sOwnedData.clear();
        sOwnedSignatures.clear();
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent payPage = new Intent(ACTION_PAY).putExtra("productId", req.getProductId());
        return new Task<>(new PurchaseIntentResult(new Status(0, payPage)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return sPaidResult != null ? sPaidResult : new PurchaseResultInfo(60000, "user cancel", null, null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(sOwnedData), new ArrayList<>(sOwnedSignatures)), null);
    }
}
