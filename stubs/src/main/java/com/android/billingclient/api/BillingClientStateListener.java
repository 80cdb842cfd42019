// Stand-in for Google Play billing's BillingClientStateListener (com.android.billingclient.api 1.x).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
