// Stand-in for Google Analytics' ecommerce Product (com.google.android.gms.analytics.ecommerce).
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public Product setId(String id) { fields.put("id", id); return this; }
    public Product setName(String name) { fields.put("nm", name); return this; }
    public Product setCategory(String category) { fields.put("ca", category); return this; }
    public Product setPrice(double price) { fields.put("pr", price); return this; }
    public Product setQuantity(int quantity) { fields.put("qt", quantity); return this; }

    @Override
    public String toString() {
        return fields.toString();
    }
}
