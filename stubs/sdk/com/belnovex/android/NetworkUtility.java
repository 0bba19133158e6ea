// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): NetworkUtility.
// The vendor server is not rebuilt: each request is kept on the device (by request name) and
// answered here, the device idx being made at registration.
package com.belnovex.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public class NetworkUtility {
    public interface ObjectListener {
        void onComplete(String code, String message, JSONObject result);
        void onError(String code, String message);
    }

    public interface NetworkDeviceListener {
        void onComplete(String code, String message, String idx);
        void onError(String code, String message);
    }

    private final SharedPreferences sent;

    public NetworkUtility(Context context) {
        sent = context.getSharedPreferences("belnovex_sent", Context.MODE_PRIVATE);
    }

    private void keep(String url, HashMap<String, Object> param) {
        sent.edit().putString(url, new JSONObject(param).toString()).commit();
    }

    public void requestSetDevice(String url, HashMap<String, Object> param, NetworkDeviceListener listener) {
        String idx = UUID.randomUUID().toString();
        keep(url, param);
        sent.edit().putString("idx", idx).commit();
        listener.onComplete("200", "OK", idx);
    }

    /** Only the idx made by requestSetDevice is known; any other answers 404. */
    public void requestUpdateDevice(String url, HashMap<String, Object> param, NetworkDeviceListener listener) {
        String idx = String.valueOf(param.get("token_idx"));
        if (!idx.equals(sent.getString("idx", null))) {
            listener.onError("404", "등록되지 않은 디바이스입니다.");
            return;
        }
        keep(url, param);
        listener.onComplete("200", "OK", idx);
    }

    public void requestRegisteredDevice(String url, HashMap<String, Object> param, ObjectListener listener) {
        keep(url, param);
        listener.onComplete("200", "OK", null);
    }

    public void requestInstallApp(String url, HashMap<String, Object> param, ObjectListener listener) {
        keep(url, param);
        listener.onComplete("200", "OK", null);
    }
}
