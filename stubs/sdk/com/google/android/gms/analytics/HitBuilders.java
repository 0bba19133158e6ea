// Stand-in for Google Analytics v4 (play-services-analytics, served by no registry): HitBuilders.
// build() gives the hit's Measurement Protocol parameters.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> map = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();
        private ProductAction productAction;

        public final T set(String name, String value) {
            if (name != null) map.put(name, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T setNonInteraction(boolean nonInteraction) {
            return set("&ni", nonInteraction ? "1" : "0");
        }

        /**
         * Google Analytics logs a warning and ignores a null product, but this stub adds it to the
         * list, so a later build() throws a NullPointerException.
         */
        public T addProduct(Product product) {
            products.add(product);
            return (T) this;
        }

        /**
         * This stub keeps a null product, and a null list name becomes a null key whose "&il1nm"
         * value is null. Google Analytics instead ignores a null product and names a null list "".
         */
        public T addImpression(Product product, String impressionList) {
            List<Product> list = impressions.get(impressionList);
            if (list == null) impressions.put(impressionList, list = new ArrayList<>());
            list.add(product);
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(map);
            if (productAction != null) hit.putAll(productAction.build());
            for (int i = 0; i < products.size(); i++) hit.putAll(products.get(i).build("&pr" + (i + 1)));
            int l = 1;
            for (Map.Entry<String, List<Product>> e : impressions.entrySet()) {
                hit.put("&il" + l + "nm", e.getKey());
                List<Product> list = e.getValue();
                for (int p = 0; p < list.size(); p++) hit.putAll(list.get(p).build("&il" + l + "pi" + (p + 1)));
                l++;
            }
            return hit;
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
