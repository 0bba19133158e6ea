// Stand-in for Google Analytics v4 (play-services-analytics, served by no registry): CampaignTrackingReceiver.
// Keeps the install referrer; its campaign goes with the next hit a Tracker sends.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static final String[][] CAMPAIGN = {{"utm_source", "&cs"}, {"utm_medium", "&cm"},
            {"utm_campaign", "&cn"}, {"utm_term", "&ck"}, {"utm_content", "&cc"}};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ga_campaign", Context.MODE_PRIVATE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) prefs(context).edit().putString("referrer", referrer).commit();
    }

    /** The kept campaign as hit parameters, handed out once. */
    static synchronized Map<String, String> takeCampaign(Context context) {
        Map<String, String> campaign = new HashMap<>();
        String referrer = prefs(context).getString("referrer", null);
        if (referrer == null) return campaign;
        prefs(context).edit().remove("referrer").commit();
        Uri uri = Uri.parse("?" + referrer);
        for (String[] p : CAMPAIGN) {
            String value = uri.getQueryParameter(p[0]);
            if (value != null) campaign.put(p[1], value);
        }
        return campaign;
    }
}
