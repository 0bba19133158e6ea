/*
 * Registers the device's push token with a server and keeps the result in the default shared
 * preferences and in an XML store handled through SPUtility. register validates its inputs and
 * saves the ids through GCMConstants. It then compares the token, app key and stored device fields
 * with the preferences to pick one of three paths: report an already registered token, send an
 * update, or send a first-time device record. The nested listeners receive the network replies,
 * write the confirmed values back, and pass the code and message on to the caller's listener. A
 * 404 reply to an update clears the stored ids and falls back to a fresh registration.
 */
package com.belnovex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;

import java.util.HashMap;

public class GCMDeviceRegistration {
    public final SPUtility spUtility;
    public final Context context;
    /**
     * The nested listeners write through this field via their owner reference, so the next
     * register call compares against whatever the last successful reply stored.
     */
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
        // The default comes back only when the key is absent; register passes -1 but first checks
        // prefs.contains, so the default never takes part in a comparison there.
        return this.prefs.getInt(key, value);
    }

    public final String getPrefString(String key){
        // An absent key reads as "", so register's comparisons against a TOKEN or APPKEY that was
        // never stored fail instead of throwing.
        return this.prefs.getString(key, "");
    }

    /**
     * Writes synchronously with commit and silently ignores a null value or a blank key. Integer
     * and Boolean get typed entries, and every other value is cast to String, so callers may pass
     * only these three types.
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
    /**
     * Deletes the key with a synchronous commit; the log line then reports prefs.contains(key) as
     * read after that commit.
     */
    public final void removePref(String key){
        prefs.edit().remove(key).commit();
        GCMConstants.showLog("saving pref " + prefs.contains(key));
    }
    

    /**
     * Validation runs in the order appKey, appSecretKey, pToken and stops at the first blank value
     * after sending its code to the listener. Example: the token and app key equal the stored
     * TOKEN and APPKEY, and each of TIMEZONE, COUNTRY_CD, FINGER_SDK_INT, VERSION_NAME,
     * VERSION_CODE and SDK is either absent or equal to the new value. Then the listener gets
     * onError "504" and a registered-device request is sent. If any stored field differs, control
     * leaves the if and updateDevice runs without the active flag.
     */
    public void register(String appKey, String appSecretKey, String pToken, String appVer, int appintVer, String osVer, int timezone, NetworkUtility.ObjectListener listener) {
        String message;
        if (!validateField(appKey, "904", "AppKey 정보가 없거나 잘못되었습니다.\n" + "appKey [ " + appKey + " ] | [ " + appSecretKey + " ]", listener)) return;
        if (!validateField(appSecretKey, "903", "AppSecretKey 정보가 없거나 잘못되었습니다.\n" + "appKey [ " + appKey + " ] | [ " + appSecretKey + " ]", listener)) return;
        if (!validateField(pToken, "901", "Push 토큰 정보가 없거나 잘못되었습니다.", listener)) return;
        spUtility.initXmlFile(context);

        // These ids must be stored before any request, because sendDeviceInfo, updateDevice and
        // sendInstallApp read the app id, secret key and token back from GCMConstants instead of
        // taking them as arguments.
        GCMConstants.setProjectToken(context, pToken);
        GCMConstants.setPushAppId(context, appKey);
        GCMConstants.setPushAppSecretKey(context, appSecretKey);

        // Diagnostic logging only; none of these reads changes any state.
        GCMConstants.showLog("register contains idx : " + prefs.contains("IDX"));
        GCMConstants.showLog("register idx : " + getPrefString("IDX"));
        GCMConstants.showLog("register appkey : " + getPrefString("APPKEY"));
        GCMConstants.showLog("register token : " + getPrefString("TOKEN"));
        GCMConstants.showLog("register package name : " + spUtility.getPackageNodeName(context));
        GCMConstants.showLog("register xml package name : " + spUtility.getXmlValue(context, appKey, "PACKAGE", 2));
        GCMConstants.showLog("register xml appkey : " + spUtility.getXmlValue(context, appKey, "APP", 3));
        GCMConstants.showLog("register xml idx : " + spUtility.getXmlValue(context, spUtility.getXmlValue(context, appKey, "APP", 3),"IDX", 4));


        // Becomes true only when the XML store already records this package and app key;
        // updateDevice then adds active "A", and its listener sends an install-app report on
        // success.
        boolean needXmlChg = false; 

        int country = SPUtility.getCountryCode();
        String sdk = GCMConstants.getSdkVersion();

        if (pToken.equals(getPrefString("TOKEN")) && appKey.equals(getPrefString("APPKEY"))) {
            // Each stored field is compared only when its key exists, so a field that was never
            // stored does not force an update.
            if ((!prefs.contains("TIMEZONE") || timezone == (getPrefInt("TIMEZONE", -1)))
                    && (!prefs.contains("COUNTRY_CD") || country == (getPrefInt("COUNTRY_CD", -1)))
                    && (!prefs.contains("FINGER_SDK_INT") || sdk.equals(getPrefString("FINGER_SDK_INT")))
                    && (!prefs.contains("VERSION_NAME") || appVer.equals(getPrefString("VERSION_NAME")))
                    && (!prefs.contains("VERSION_CODE") || appintVer == (getPrefInt("VERSION_CODE", -1)))
                    && (!prefs.contains("SDK") || osVer.equals(getPrefString("SDK")))
            ) {
                // Saves the stored index and token into the XML store before reporting, which
                // keeps it matched to the preferences even on this unchanged path.
                spUtility.saveAppToXml(context, appKey, spUtility.getPrefString("IDX"), pToken);
                message = "이미 등록된 토큰입니다.";
                // The already-registered case reaches the caller through onError with code 504,
                // not onComplete; the return below skips updateDevice.
                if (listener != null) listener.onError("504",message);
                String idx = getPrefString("IDX");
                HashMap<String, Object> param = new HashMap<>();
                param.put("appid", GCMConstants.getPushAppId(context));
                param.put("appkey", GCMConstants.getPushAppSecretKey(context));
                param.put("token_idx", idx);
                param.put("device_type", "A");
                param.put("country", country);

                NetworkUtility networkUtility = new NetworkUtility(context);
                networkUtility.requestRegisteredDevice(GCMConstants.REGISTERED_DEVICE, param, new RegisteredDeviceListener());

                return;
            }
        } else if (prefs.contains("IDX") && appKey.equals(getPrefString("APPKEY")) && !pToken.equals(getPrefString("TOKEN"))) {
            GCMConstants.showLog("change token");
            GCMConstants.showLog(String.valueOf(prefs.contains("IDX")));
            GCMConstants.showLog(getPrefString("IDX"));
            GCMConstants.showLog(getPrefString("APPKEY"));
        } else {
            // There is no usable preference match here. If the XML store records this package and
            // app key, the device is treated as known and updated with needXmlChg. Otherwise a new
            // device record is sent and the method returns.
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
     * Blank means null or only whitespace. On failure the listener, if present, receives the given
     * code and message, and false tells the caller to stop.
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

    /**
     * Builds a first-time device record from the ids held in GCMConstants. The timezone sent is
     * the current offset from SPUtility, while the timeZone argument is what SetDeviceListener
     * stores under TIMEZONE on success.
     */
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

        param.put("timezone", SPUtility.getTimeZoneOffsetMinutes());
        param.put("country", country);

        NetworkUtility networkUtility = new NetworkUtility(context);
        networkUtility.requestSetDevice(GCMConstants.SET_DEVICE, param,
                new SetDeviceListener(this, listener, timeZone, country, sdk, appintVer, appVer, osVer));
    }
    public final void updateDevice(String appVer, int appintVer, String osVer, int timeZone, int country, String sdk, boolean needXmlChg, NetworkUtility.ObjectListener listener){
        String appId = GCMConstants.getPushAppId(context);
        String appSecretKey = GCMConstants.getPushAppSecretKey(context);
        String device = GCMConstants.getProjectToken(context);
        // The token index is taken from the XML store under the app id. A value stored under IDX
        // in the preferences overrides it, because getString returns that value whenever the key
        // exists.
        String tokenIdx = spUtility.getXmlValue(context, appId, "IDX", 4);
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
        if (needXmlChg){
            param.put("active", "A");
        }

        NetworkUtility networkUtility = new NetworkUtility(context);
        networkUtility.requestUpdateDevice(GCMConstants.UPDATE_DEVICE, param,
                new UpdateDeviceListener(this, appId, appVer, appintVer, osVer, timeZone, country, sdk, listener, tokenIdx, device, needXmlChg));
    }

    /**
     * Reports the install and does not wait for the result; its listener only logs the outcome.
     */
    public static void sendInstallApp(GCMDeviceRegistration registration, int country){
        Context context = registration.context;
        HashMap<String, Object> param = new HashMap<>();
        param.put("appid", GCMConstants.getPushAppId(context));
        param.put("appkey", GCMConstants.getPushAppSecretKey(context));
        param.put("device_type", "A");
        param.put("country", country);

        NetworkUtility networkUtility = new NetworkUtility(context);
        networkUtility.requestInstallApp(GCMConstants.SET_INSTALL_APP, param, new InstallAppListener());
    }

    /**
     * Keeps the request's inputs so that on success they become the new baseline for register's
     * comparisons.
     */
    static class SetDeviceListener implements NetworkUtility.NetworkDeviceListener {
       public final GCMDeviceRegistration owner;
       public final NetworkUtility.ObjectListener listener;
       public final int timezone;
       public final int country;
       public final String sdkVer;
       public final int appIntVer;
       public final String appVer;
       public final String osVer;

       public SetDeviceListener(GCMDeviceRegistration owner, NetworkUtility.ObjectListener listener, int timezone, int country, String sdkVer, int appIntVer, String appVer, String osVer) {
          this.owner = owner;
          this.listener = listener;
          this.timezone = timezone;
          this.country = country;
          this.sdkVer = sdkVer;
          this.appIntVer = appIntVer;
          this.appVer = appVer;
          this.osVer = osVer;
       }

       @Override
       public void onComplete(String code, String message, String idx) {
          // 504 counts as success here too, so an already known device still gets its index and
          // fields stored. The preferences are written first, then ENABLE, AD_ENABLE and IDENTITY
          // are removed, then the install is reported, and finally the XML store gets the index
          // from the reply.
          if(code.equals("200") || code.equals("201") || code.equals("504")) {
             GCMDeviceRegistration registration = this.owner;
             registration.setPref("IDX", idx);
             registration.setPref("TOKEN", GCMConstants.getProjectToken(registration.context));
             registration.setPref("APPKEY", GCMConstants.getPushAppId(registration.context));
             registration.setPref("TIMEZONE", this.timezone);
             int countryCode = this.country;
             registration.setPref("COUNTRY_CD", countryCode);
             registration.setPref("FINGER_SDK_INT", this.sdkVer);
             registration.setPref("VERSION_CODE", this.appIntVer);
             registration.setPref("VERSION_NAME", this.appVer);
             registration.setPref("SDK", this.osVer);
             registration.removePref("ENABLE");
             registration.removePref("AD_ENABLE");
             registration.removePref("IDENTITY");
             GCMDeviceRegistration.sendInstallApp(registration, countryCode);
             SPUtility spUtility = registration.spUtility;
             Context context = registration.context;
             spUtility.saveAppToXml(context, GCMConstants.getPushAppId(context), idx, GCMConstants.getProjectToken(registration.context));
          }

          // The caller's listener is called whatever the code, always with a null result object.
          NetworkUtility.ObjectListener objectListener = this.listener;
          if(objectListener != null) {
             objectListener.onComplete(code, message, null);
          }

       }

       @Override
       public void onError(String code, String message) {
          NetworkUtility.ObjectListener objectListener = this.listener;
          if(objectListener != null) {
             objectListener.onError(code, message);
          }

       }
    }

    /**
     * Carries the index and token chosen in updateDevice; these, not any index in the reply, are
     * stored on success.
     */
    static class UpdateDeviceListener implements NetworkUtility.NetworkDeviceListener {
       public final GCMDeviceRegistration owner;
       public final String appId;
       public final String appVer;
       public final int appIntVer;
       public final String osVer;
       public final int timezone;
       public final int country;
       public final String sdkVer;
       public final NetworkUtility.ObjectListener listener;
       public final String tokenIdx;
       public final String device;
       public final boolean active;

       public UpdateDeviceListener(GCMDeviceRegistration owner, String appId, String appVer, int appIntVer, String osVer, int timezone, int country, String sdkVer, NetworkUtility.ObjectListener listener, String tokenIdx, String device, boolean active) {
          this.owner = owner;
          this.appId = appId;
          this.appVer = appVer;
          this.appIntVer = appIntVer;
          this.osVer = osVer;
          this.timezone = timezone;
          this.country = country;
          this.sdkVer = sdkVer;
          this.listener = listener;
          this.tokenIdx = tokenIdx;
          this.device = device;
          this.active = active;
       }

       @Override
       public void onComplete(String code, String message, String idx) {
          GCMDeviceRegistration registration = this.owner;
          // Unlike SetDeviceListener, this listener does not treat 504 as success. The captured
          // tokenIdx is stored under IDX and in the XML store, and the reply's idx is not used.
          if(code.equals("200") || code.equals("201")) {
             String savedIdx = this.tokenIdx;
             registration.setPref("IDX", savedIdx);
             String token = this.device;
             registration.setPref("TOKEN", token);
             String appKey = this.appId;
             registration.setPref("APPKEY", appKey);
             registration.setPref("TIMEZONE", this.timezone);
             int countryCode = this.country;
             registration.setPref("COUNTRY_CD", countryCode);
             registration.setPref("FINGER_SDK_INT", this.sdkVer);
             registration.setPref("VERSION_CODE", this.appIntVer);
             registration.setPref("VERSION_NAME", this.appVer);
             registration.setPref("SDK", this.osVer);
             registration.spUtility.saveAppToXml(registration.context, appKey, savedIdx, token);
             if(this.active) {
                GCMDeviceRegistration.sendInstallApp(registration, countryCode);
             }
          }

          // Device info is requested after every reply, whether it succeeded or not; a 200 reply
          // to that request triggers a device tag request through DeviceInfoListener.
          BelnoVexManager.getInstance(registration.context).getDeviceInfo(new DeviceInfoListener(registration));
          NetworkUtility.ObjectListener objectListener = this.listener;
          if(objectListener != null) {
             objectListener.onComplete(code, message, null);
          }

       }

       @Override
       public void onError(String code, String message) {
          // The XML entry and the IDX, TOKEN and APPKEY preferences are cleared first, so the
          // fresh sendDeviceInfo call starts from a state that register treats as unregistered.
          // The caller's listener then gets the result of that registration instead of this error.
          if(code.equals("404")) { // 없는 디바이스
             GCMDeviceRegistration registration = this.owner;
             registration.spUtility.removeAppFromXml(registration.context, this.appId);
             registration.removePref("IDX");
             registration.removePref("TOKEN");
             registration.removePref("APPKEY");
             this.owner.sendDeviceInfo(this.appVer, this.appIntVer, this.osVer, this.timezone, this.country, this.sdkVer, this.listener);
          } else {
             NetworkUtility.ObjectListener objectListener = this.listener;
             if(objectListener != null) {
                objectListener.onError(code, message);
             }
          }

       }
    }

    /**
     * Only logs a 200 reply; other codes and errors are ignored.
     */
    static class PushDisabledListener implements NetworkUtility.ObjectListener {
       PushDisabledListener() {
       }

       @Override
       public void onComplete(String code, String message, JSONObject result) {
          if(code.equals("200")) {
             GCMConstants.showLog("푸시 수신 여부 : false");
          }
       }

       @Override
       public void onError(String code, String message) {
       }
    }

    static class InstallAppListener implements NetworkUtility.ObjectListener {
        public InstallAppListener() {
        }

        @Override
        public void onComplete(String code, String message, JSONObject result) {
            GCMConstants.showLog("setInstallApp onComplete code ::: " + code + "\nmsg ::: " + message);
        }

        @Override
        public void onError(String code, String message) {
            GCMConstants.showLog("setInstallApp onError code ::: " + code + "\nmsg ::: " + message);
        }
    }

    /**
     * Both callbacks ignore the result of the registered-device request.
     */
    static class RegisteredDeviceListener implements NetworkUtility.ObjectListener {
       public RegisteredDeviceListener() {
       }

       @Override
       public void onComplete(String code, String message, JSONObject result) {
       }

       @Override
       public void onError(String code, String message) {
       }
    }

    static class DeviceInfoListener implements NetworkUtility.ObjectListener {
       public final GCMDeviceRegistration owner;

       public DeviceInfoListener(GCMDeviceRegistration owner) {
          this.owner = owner;
       }

       @Override
       public void onComplete(String code, String message, JSONObject result) {
          if(code.equals("200")) {
             BelnoVexManager.getInstance(this.owner.context).getDeviceTag(null);
          }

       }

       @Override
       public void onError(String code, String message) {
       }
    }
}
