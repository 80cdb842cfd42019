// Test code only: makes the billing stand-in's BillingClient (stubs/) answer paid, or unpaid again.
package com.android.billingclient.api;

public final class StubBilling {

    private StubBilling() {
    }

    /** Answer paid with a purchase of this JSON and signature. */
    public static void answerPaidForTests(String originalJson, String signature) throws org.json.JSONException {
        BillingClient.paidPurchase = new Purchase(originalJson, signature);
    }

    /** Answer unpaid again (the default). */
    public static void answerUnpaid() {
        BillingClient.paidPurchase = null;
    }
}
