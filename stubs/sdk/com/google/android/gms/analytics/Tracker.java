// Stand-in for Google Analytics v4 (play-services-analytics, served by no registry): Tracker.
// Nothing is uploaded: each hit is kept in sentHits.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    /** Every hit sent, in order: the tracker's own parameters merged with the hit's. */
    public final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<>());
    public boolean advertisingIdCollection;
    private final Map<String, String> params = new HashMap<>();
    private final Context context;

    Tracker(Context context, String trackingId) {
        this.context = context;
        params.put("&tid", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void set(String key, String value) {
        params.put(key, value);
    }

    public synchronized void send(Map<String, String> hit) {
        // Only &tid, set() values and the campaign are merged; Google's tracker also adds its
        // client id and device fields.
        Map<String, String> all = new HashMap<>(params);
        all.putAll(CampaignTrackingReceiver.takeCampaign(context));
        all.putAll(hit);
        sentHits.add(all);
    }
}
