// Stand-in for Google Analytics' ecommerce ProductAction (com.google.android.gms.analytics.ecommerce).
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductAction {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public ProductAction(String action) {
        fields.put("pa", action);
    }

    public ProductAction setTransactionAffiliation(String affiliation) { fields.put("ta", affiliation); return this; }
    public ProductAction setTransactionRevenue(double revenue) { fields.put("tr", revenue); return this; }
    public ProductAction setTransactionId(String id) { fields.put("ti", id); return this; }

    @Override
    public String toString() {
        return fields.toString();
    }
}
