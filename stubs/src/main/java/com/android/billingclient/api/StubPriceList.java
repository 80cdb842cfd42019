// Part of the Google Play billing stand-in (not Play's API): the price list that SKU details come
// from. A SKU not listed costs the default price.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class StubPriceList {
    /** sku -> {price, price in micros, currency, title} */
    private static final Map<String, String[]> PRICES = new HashMap<>();
    private static final String[] DEFAULT = {"\u20ac3.99", "3990000", "EUR", "City guide"};

    static {
        PRICES.put("com.galmera.guide.city.amsterdam", new String[]{"\u20ac3.99", "3990000", "EUR", "Amsterdam guide"});
        PRICES.put("com.galmera.guide.city.lisbon", new String[]{"\u20ac3.99", "3990000", "EUR", "Lisbon guide"});
        PRICES.put("com.galmera.guide.city.newyork", new String[]{"\u20ac4.99", "4990000", "EUR", "New York guide"});
    }

    private StubPriceList() {
    }

    static SkuDetails skuDetails(String sku) {
        String[] entry = PRICES.containsKey(sku) ? PRICES.get(sku) : DEFAULT;
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", BillingClient.SkuType.INAPP)
                    .put("price", entry[0])
                    .put("price_amount_micros", Long.parseLong(entry[1]))
                    .put("price_currency_code", entry[2])
                    .put("title", entry[3]);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
