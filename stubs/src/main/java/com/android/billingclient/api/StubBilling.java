// Part of the Google Play billing stand-in (not Play's API): the switch that makes BillingClient
// answer paid. ONLY test code may set it; the app never does.
package com.android.billingclient.api;

public final class StubBilling {
    /** When set, queryPurchases lists this purchase and a purchase flow ends with it. */
    static volatile Purchase paidPurchase;

    private StubBilling() {
    }

    /** For tests only: answer paid with a purchase of this JSON and signature. */
    public static void answerPaidForTests(String originalJson, String signature) throws org.json.JSONException {
        paidPurchase = new Purchase(originalJson, signature);
    }

    /** For tests only: answer unpaid again (the default). */
    public static void answerUnpaid() {
        paidPurchase = null;
    }
}
