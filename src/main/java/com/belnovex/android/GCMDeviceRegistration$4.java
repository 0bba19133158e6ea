package com.belnovex.android;

import org.json.JSONObject;

/**
 * The install result is only logged and never reaches the register() caller.
 */
class GCMDeviceRegistration$4 implements NetworkUtility.ObjectListener {
    public GCMDeviceRegistration$4() {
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
