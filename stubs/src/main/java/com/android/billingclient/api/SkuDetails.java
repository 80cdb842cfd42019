// Stand-in for Google Play billing's SkuDetails (com.android.billingclient.api 1.x).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the library's SkuDetails, this stub has no getType or getDescription getter.
 */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() { return json.optString("productId"); }
    public String getPrice() { return json.optString("price"); }
    public long getPriceAmountMicros() { return json.optLong("price_amount_micros"); }
    public String getPriceCurrencyCode() { return json.optString("price_currency_code"); }
    public String getTitle() { return json.optString("title"); }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
