// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): BelnoVexCountryCode,
// the country table SPUtility.getCountryCode reads (ISO 3166 alpha-2, alpha-3 and numeric, from ICU).
package com.belnovex.android;

import android.icu.util.Region;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.MissingResourceException;

public class BelnoVexCountryCode {
    public static JSONArray a() throws JSONException {
        JSONArray list = new JSONArray();
        if (Build.VERSION.SDK_INT < 24) return list;
        for (Region region : Region.getAvailable(Region.RegionType.TERRITORY)) {
            JSONObject country = new JSONObject();
            country.put("cd_2", region.toString());
            try {
                country.put("cd_3", new Locale("", region.toString()).getISO3Country());
            } catch (MissingResourceException ignored) {
            }
            country.put("cd_num", region.getNumericCode());
            list.put(country);
        }
        return list;
    }
}
