// Stand-in for Google Analytics v4 (play-services-analytics, served by no registry): ecommerce.Product.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> map = new HashMap<>();

    private Product put(String key, String value) {
        map.put(key, value);
        return this;
    }

    public Product setId(String value) { return put("id", value); }
    public Product setName(String value) { return put("nm", value); }
    public Product setCategory(String value) { return put("ca", value); }
    public Product setBrand(String value) { return put("br", value); }
    public Product setVariant(String value) { return put("va", value); }
    public Product setPrice(double value) { return put("pr", Double.toString(value)); }
    public Product setQuantity(int value) { return put("qt", Integer.toString(value)); }
    public Product setPosition(int value) { return put("ps", Integer.toString(value)); }

    /** This product's hit parameters, each name behind the given prefix (e.g. "&pr1"). */
    public Map<String, String> build(String prefix) {
        Map<String, String> hit = new HashMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) hit.put(prefix + e.getKey(), e.getValue());
        return hit;
    }
}
