// Stand-in for Google Play billing's SkuDetailsResponseListener (com.android.billingclient.api 1.x).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
