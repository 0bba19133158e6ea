// Stand-in for Google Analytics v4 (play-services-analytics, served by no registry): ecommerce.ProductAction.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_REFUND = "refund";
    private final Map<String, String> map = new HashMap<>();

    public ProductAction(String action) {
        map.put("&pa", action);
    }

    private ProductAction put(String key, String value) {
        map.put(key, value);
        return this;
    }

    public ProductAction setTransactionId(String value) { return put("&ti", value); }
    public ProductAction setTransactionAffiliation(String value) { return put("&ta", value); }
    public ProductAction setTransactionRevenue(double value) { return put("&tr", Double.toString(value)); }
    public ProductAction setTransactionTax(double value) { return put("&tt", Double.toString(value)); }
    public ProductAction setTransactionShipping(double value) { return put("&ts", Double.toString(value)); }
    public ProductAction setTransactionCouponCode(String value) { return put("&tcc", value); }
    public ProductAction setProductActionList(String value) { return put("&pal", value); }
    public ProductAction setProductListSource(String value) { return put("&pls", value); }
    public ProductAction setCheckoutStep(int value) { return put("&cos", Integer.toString(value)); }
    public ProductAction setCheckoutOptions(String value) { return put("&col", value); }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
