package com.belnovex.android;

import org.json.JSONObject;

/**
 * Ignores the response, since register() has already reported 504.
 */
class GCMDeviceRegistration$5 implements NetworkUtility.ObjectListener {
   public GCMDeviceRegistration$5() {
   }

   @Override
   public void onComplete(String code, String message, JSONObject result) {
   }

   @Override
   public void onError(String code, String message) {
   }
}
