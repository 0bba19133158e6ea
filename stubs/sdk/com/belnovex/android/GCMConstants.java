// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): GCMConstants,
// the SDK's request names, version, log and the registration values GCMDeviceRegistration keeps.
package com.belnovex.android;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public class GCMConstants {
    public static final String SET_DEVICE = "setDevice";
    public static final String UPDATE_DEVICE = "updateDevice";
    public static final String REGISTERED_DEVICE = "registeredDevice";
    public static final String SET_INSTALL_APP = "setInstallApp";

    public static void showLog(String message) {
        Log.d("BelnoVex", message);
    }

    public static String getSdkVersion() {
        return "1.0";
    }

    private static String get(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String getProjectToken(Context context) { return get(context, "BELNOVEX_PROJECT_TOKEN"); }
    public static void setProjectToken(Context context, String token) { put(context, "BELNOVEX_PROJECT_TOKEN", token); }
    public static String getPushAppId(Context context) { return get(context, "BELNOVEX_APP_ID"); }
    public static void setPushAppId(Context context, String appId) { put(context, "BELNOVEX_APP_ID", appId); }
    public static String getPushAppSecretKey(Context context) { return get(context, "BELNOVEX_APP_SECRET"); }
    public static void setPushAppSecretKey(Context context, String key) { put(context, "BELNOVEX_APP_SECRET", key); }
}
