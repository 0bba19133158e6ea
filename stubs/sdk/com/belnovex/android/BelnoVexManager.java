// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): BelnoVexManager.
// The vendor server is not rebuilt: the device registration goes through GCMDeviceRegistration,
// and the push settings, identity and received pushes are kept on the device.
package com.belnovex.android;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.belnovex.android.dataset.DeviceInfo;
import com.belnovex.android.dataset.PushList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BelnoVexManager {
    /** Application meta-data naming the app's BelnoVex key and secret. */
    private static final String META_APP_KEY = "com.belnovex.android.APP_KEY";
    private static final String META_APP_SECRET = "com.belnovex.android.APP_SECRET";

    private static BelnoVexManager instance;
    private static Context appContext;
    private final Context context;
    private final SharedPreferences prefs; // the same default prefs GCMDeviceRegistration uses
    private final SharedPreferences pushes;

    private BelnoVexManager(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        pushes = context.getSharedPreferences("belnovex_push", Context.MODE_PRIVATE);
    }

    public static synchronized BelnoVexManager getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            instance = new BelnoVexManager(appContext);
        }
        return instance;
    }

    /** Whether SPUtility may use its XML file on external storage. */
    public static boolean f() {
        return appContext != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static void answer(NetworkUtility.ObjectListener listener, JSONObject result) {
        if (listener != null) listener.onComplete("200", "OK", result);
    }

    /** Registers this device with the FCM token BelnoVexFcmListener.onNewToken kept. */
    public void setDevice(NetworkUtility.ObjectListener listener) {
        register(GCMConstants.getProjectToken(context), listener);
    }

    private void register(String token, NetworkUtility.ObjectListener listener) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        int versionCode = 0;
        Bundle meta = null;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            meta = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            GCMConstants.showLog(e.toString());
        }
        Object appKey = meta == null ? null : meta.get(META_APP_KEY);
        Object secret = meta == null ? null : meta.get(META_APP_SECRET);
        new GCMDeviceRegistration(context).register(appKey == null ? null : appKey.toString(),
                secret == null ? null : secret.toString(), token, versionName, versionCode,
                Build.VERSION.RELEASE, SPUtility.getTimeZoneOffsetMinutes(), listener);
    }

    public void setIdentity(String identity, NetworkUtility.ObjectListener listener) {
        prefs.edit().putString("IDENTITY", identity).commit();
        answer(listener, null);
    }

    public void setPushEnable(boolean enable, NetworkUtility.ObjectListener listener) {
        prefs.edit().putBoolean("ENABLE", enable).commit();
        answer(listener, null);
    }

    public void setAdvertisePushEnable(boolean enable, NetworkUtility.ObjectListener listener) {
        prefs.edit().putBoolean("AD_ENABLE", enable).commit();
        answer(listener, null);
    }

    public void getDeviceInfo(NetworkUtility.ObjectListener listener) {
        try {
            answer(listener, new JSONObject()
                    .put("idx", prefs.getString("IDX", ""))
                    .put("identity", prefs.getString("IDENTITY", ""))
                    .put("activity", prefs.getBoolean("ENABLE", false) ? "A" : "D")
                    .put(DeviceInfo.AD_ACTIVITY, prefs.getBoolean("AD_ENABLE", false) ? "A" : "D"));
        } catch (JSONException e) {
            if (listener != null) listener.onError("500", e.toString());
        }
    }

    /** The device's tags, as SPUtility keeps them. */
    public void getDeviceTag(NetworkUtility.ObjectListener listener) {
        try {
            answer(listener, new JSONObject().put("tags", new JSONArray(SPUtility.getInstance(context).getDeviceTags())));
        } catch (JSONException e) {
            if (listener != null) listener.onError("500", e.toString());
        }
    }

    private JSONArray readPushes() throws JSONException {
        return new JSONArray(pushes.getString("list", "[]"));
    }

    /** Keeps a received push (data as BelnoVexFcmListener builds it) first in the list, unread. */
    synchronized void keepPush(Bundle data) {
        String msgTag = data.getString("data.msgTag");
        if (TextUtils.isEmpty(msgTag)) return;
        String time = data.getString("data.time");
        String date = time == null ? "" : SPUtility.formatDate("yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", time);
        if (date.isEmpty()) date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
        try {
            JSONArray list = new JSONArray().put(new JSONObject()
                    .put(PushList.MSGTAG, msgTag)
                    .put(PushList.DATE, date)
                    .put(PushList.TITLE, SPUtility.unescapeHtml(data.getString("data.title")))
                    .put(PushList.CONTENT, SPUtility.unescapeHtml(data.getString("data.message")))
                    .put(PushList.OPENED, "N")
                    .put(PushList.MODE, data.getString("data.code"))
                    .put(PushList.LABELCODE, data.getString("data.labelCode"))
                    .put(PushList.LINK, data.getString("data.weblink"))
                    .put("plcd", data.getString("data.plcd")));
            JSONArray kept = readPushes();
            for (int i = 0; i < kept.length(); i++) {
                if (!msgTag.equals(kept.getJSONObject(i).optString(PushList.MSGTAG))) list.put(kept.get(i));
            }
            pushes.edit().putString("list", list.toString()).commit();
        } catch (JSONException e) {
            GCMConstants.showLog(e.toString());
        }
    }

    /** Answers {PushList.PUSHLIST: [...]}, newest first. */
    public synchronized void getPushList(NetworkUtility.ObjectListener listener) {
        try {
            answer(listener, new JSONObject().put(PushList.PUSHLIST, readPushes()));
        } catch (JSONException e) {
            listener.onError("500", e.toString());
        }
    }

    /** Marks the push read; 404 when no kept push has that msgTag. */
    public synchronized void checkPush(String msgTag, String code, String labelCode, NetworkUtility.ObjectListener listener) {
        try {
            JSONArray list = readPushes();
            for (int i = 0; i < list.length(); i++) {
                JSONObject push = list.getJSONObject(i);
                if (push.optString(PushList.MSGTAG).equals(msgTag)) {
                    push.put(PushList.OPENED, "Y");
                    pushes.edit().putString("list", list.toString()).commit();
                    answer(listener, null);
                    return;
                }
            }
            listener.onError("404", "없는 메시지입니다.");
        } catch (JSONException e) {
            listener.onError("500", e.toString());
        }
    }
}
