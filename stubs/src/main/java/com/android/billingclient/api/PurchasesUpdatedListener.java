// Stand-in for Google Play billing's PurchasesUpdatedListener (com.android.billingclient.api 1.x).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
