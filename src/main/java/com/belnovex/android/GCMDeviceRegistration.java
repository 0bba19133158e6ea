package com.belnovex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

/**
 * Registers the push token with the server and caches the values sent in default shared
 * preferences. A later call with the same values can then skip the set and update requests.
 */
public class GCMDeviceRegistration {
    public final SPUtility spUtility;
    public final Context context;
    public final SharedPreferences prefs; // xml로 정보 저장

    public GCMDeviceRegistration(Context context){
        this.context = context;
        spUtility = SPUtility.getInstance(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Pref에서 Object의 형태를 확인하지 못해
     * valude를 넣어줘야 String이나 Integer를 확인해서 가져올수 있음
     */
    public final int getPrefInt(String key, int value){
        // The default is returned only when the key is absent. register() passes -1 but reads only
        // keys it has first checked with contains().
        return this.prefs.getInt(key, value);
    }

    public final String getPrefString(String key){
        // An absent key reads as an empty string, never null, so equals() on the result cannot
        // throw.
        return this.prefs.getString(key, "");
    }

    /**
     * Blank keys and null values are ignored. Integer and Boolean get typed entries, and anything
     * else is cast to String, so a Long here throws ClassCastException. commit() writes
     * synchronously.
     */
    public final void setPref(String key, Object value){
        if (key == null || key.trim().equals("")) return;
        if (value == null) return;

        if (value instanceof Integer){
            prefs.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof Boolean){
            prefs.edit().putBoolean(key, (boolean) value).commit();
        } else {
            prefs.edit().putString(key, (String) value).commit();
        }
    }
    public final void removePref(String key){
        prefs.edit().remove(key).commit();
        GCMConstants.showLog("saving pref " + prefs.contains(key));
    }
    

    /**
     * Validates the keys and token, stores them, then takes one of three paths. With the same
     * token and app key it reports 504. With the same app key and a new token, or a matching XML
     * entry, it calls updateDevice. Otherwise sendDeviceInfo registers the device as new.
     */
    public void register(String appKey, String appSecretKey, String pToken, String appVer, int appintVer, String osVer, int timezone, NetworkUtility.ObjectListener listener) {
        String message;
        // Only the first failing field is reported, so a missing appKey gives 904 even if the
        // secret is missing too.
        if (!validateField(appKey, "904", "AppKey 정보가 없거나 잘못되었습니다.\n" + "appKey [ " + appKey + " ] | [ " + appSecretKey + " ]", listener)) return;
        if (!validateField(appSecretKey, "903", "AppSecretKey 정보가 없거나 잘못되었습니다.\n" + "appKey [ " + appKey + " ] | [ " + appSecretKey + " ]", listener)) return;
        if (!validateField(pToken, "901", "Push 토큰 정보가 없거나 잘못되었습니다.", listener)) return;
        spUtility.initXmlFile(context);

        // Stored before any request is built, because sendDeviceInfo and updateDevice read these
        // back from GCMConstants instead of taking them as arguments.
        GCMConstants.setProjectToken(context, pToken);
        GCMConstants.setPushAppId(context, appKey);
        GCMConstants.setPushAppSecretKey(context, appSecretKey);

        GCMConstants.showLog("register contains idx : " + prefs.contains("IDX"));
        GCMConstants.showLog("register idx : " + getPrefString("IDX"));
        GCMConstants.showLog("register appkey : " + getPrefString("APPKEY"));
        GCMConstants.showLog("register token : " + getPrefString("TOKEN"));
        GCMConstants.showLog("register package name : " + spUtility.getPackageNodeName(context));
        GCMConstants.showLog("register xml package name : " + spUtility.getXmlValue(context, appKey, "PACKAGE", 2));
        GCMConstants.showLog("register xml appkey : " + spUtility.getXmlValue(context, appKey, "APP", 3));
        GCMConstants.showLog("register xml idx : " + spUtility.getXmlValue(context, spUtility.getXmlValue(context, appKey, "APP", 3),"IDX", 4));


        boolean needXmlChg = false; 

        int country = SPUtility.getCountryCode();
        String sdk = GCMConstants.getSdkVersion();

        if (pToken.equals(getPrefString("TOKEN")) && appKey.equals(getPrefString("APPKEY"))) {
            // A field counts as unchanged if it was never cached. Any cached field that differs
            // falls through to updateDevice with needXmlChg false.
            if ((!prefs.contains("TIMEZONE") || timezone == (getPrefInt("TIMEZONE", -1)))
                    && (!prefs.contains("COUNTRY_CD") || country == (getPrefInt("COUNTRY_CD", -1)))
                    && (!prefs.contains("FINGER_SDK_INT") || sdk.equals(getPrefString("FINGER_SDK_INT")))
                    && (!prefs.contains("VERSION_NAME") || appVer.equals(getPrefString("VERSION_NAME")))
                    && (!prefs.contains("VERSION_CODE") || appintVer == (getPrefInt("VERSION_CODE", -1)))
                    && (!prefs.contains("SDK") || osVer.equals(getPrefString("SDK")))
            ) {
                spUtility.saveAppToXml(context, appKey, spUtility.getPrefString("IDX"), pToken);
                message = "이미 등록된 토큰입니다.";
                // 504 goes through onError even though nothing failed, and the registered-device
                // request below still runs.
                if (listener != null) listener.onError("504",message);
                String idx = getPrefString("IDX");
                HashMap<String, Object> param = new HashMap<>();
                param.put("appid", GCMConstants.getPushAppId(context));
                param.put("appkey", GCMConstants.getPushAppSecretKey(context));
                param.put("token_idx", idx);
                param.put("device_type", "A");
                param.put("country", country);

                NetworkUtility networkUtility = new NetworkUtility(context);
                networkUtility.requestRegisteredDevice(GCMConstants.REGISTERED_DEVICE, param, new GCMDeviceRegistration$5());

                return;
            }
        } else if (prefs.contains("IDX") && appKey.equals(getPrefString("APPKEY")) && !pToken.equals(getPrefString("TOKEN"))) {
            // The token changed for an app already registered here, so the existing IDX is updated
            // instead of registering again.
            GCMConstants.showLog("change token");
            GCMConstants.showLog(String.valueOf(prefs.contains("IDX")));
            GCMConstants.showLog(getPrefString("IDX"));
            GCMConstants.showLog(getPrefString("APPKEY"));
        } else {
            // Prefs do not match, but the XML already holds this package and app key, so the
            // device is updated and marked active.
            if (spUtility.getPackageNodeName(context).equals(spUtility.getXmlValue(context, appKey, "PACKAGE", 2))
                    && appKey.equals(spUtility.getXmlValue(context, appKey, "APP", 3))) {
                needXmlChg = true;
                GCMConstants.showLog("xml chg");
            } else {
                GCMConstants.showLog("set device");
                sendDeviceInfo(appVer, appintVer, osVer, timezone, country, sdk, listener);
                return;
            }
        }

        updateDevice(appVer, appintVer, osVer, timezone, country, sdk, needXmlChg, listener);
    }




    /**
     * Null or whitespace-only values fail and report errCode to the listener if one is given.
     */
    public static boolean validateField(String value, String errCode, String errMsg, NetworkUtility.ObjectListener listener){
        if(value == null || value.trim().equals("")){
            if(listener != null) {
                listener.onError(errCode, errMsg);
            }
            return false;
        }
        return true;
    }

    public final void sendDeviceInfo(String appVer, int appintVer, String osVer, int timeZone, int country, String sdk, NetworkUtility.ObjectListener listener){
        HashMap<String, Object> param = new HashMap<>();
        param.put("appid", GCMConstants.getPushAppId(context));
        param.put("appkey", GCMConstants.getPushAppSecretKey(context));
        param.put("device", GCMConstants.getProjectToken(context));
        param.put("device_type", "A");
        param.put("appver", appVer);
        param.put("appintver", appintVer);
        param.put("osver", osVer);
        param.put("sdkver", sdk);

        // Sends SPUtility's current offset. The timeZone argument only goes to the callback, which
        // caches it.
        param.put("timezone", SPUtility.getTimeZoneOffsetMinutes());
        param.put("country", country);

        NetworkUtility networkUtility = new NetworkUtility(context);
        networkUtility.requestSetDevice(GCMConstants.SET_DEVICE, param,
                new GCMDeviceRegistration$1(this, listener, timeZone, country, sdk, appintVer, appVer, osVer));
    }
    public final void updateDevice(String appVer, int appintVer, String osVer, int timeZone, int country, String sdk, boolean needXmlChg, NetworkUtility.ObjectListener listener){
        String appId = GCMConstants.getPushAppId(context);
        String appSecretKey = GCMConstants.getPushAppSecretKey(context);
        String device = GCMConstants.getProjectToken(context);
        String tokenIdx = spUtility.getXmlValue(context, appId, "IDX", 4);
        // The IDX from shared prefs wins, and the XML value is used only when the pref is absent.
        tokenIdx = prefs.getString("IDX", tokenIdx);

        GCMConstants.showLog(appId);
        GCMConstants.showLog(device);
        GCMConstants.showLog(tokenIdx);

        HashMap<String, Object> param = new HashMap<>();
        param.put("appid", appId);
        param.put("appkey", appSecretKey);
        param.put("device", device);
        param.put("token_idx", tokenIdx);
        param.put("appver", appVer);
        param.put("appintver", appintVer);
        param.put("osver", osVer);
        param.put("sdkver", sdk);
        param.put("device_type", "A");

        param.put("timezone", timeZone);
        param.put("country", country);
        // "active" is sent only when reviving a registration found in the XML.
        if (needXmlChg){
            param.put("active", "A");
        }

        NetworkUtility networkUtility = new NetworkUtility(context);
        networkUtility.requestUpdateDevice(GCMConstants.UPDATE_DEVICE, param,
                new GCMDeviceRegistration$2(this, appId, appVer, appintVer, osVer, timeZone, country, sdk, listener, tokenIdx, device, needXmlChg));
    }

    /**
     * Static so the network callbacks can call it with their owner. Its result is only logged.
     */
    public static void sendInstallApp(GCMDeviceRegistration registration, int country){
        Context context = registration.context;
        HashMap<String, Object> param = new HashMap<>();
        param.put("appid", GCMConstants.getPushAppId(context));
        param.put("appkey", GCMConstants.getPushAppSecretKey(context));
        param.put("device_type", "A");
        param.put("country", country);

        NetworkUtility networkUtility = new NetworkUtility(context);
        networkUtility.requestInstallApp(GCMConstants.SET_INSTALL_APP, param, new GCMDeviceRegistration$4());
    }
}
