package com.belnovex.android;

import org.json.JSONObject;

/**
 * Acts only on code 200 and ignores errors.
 */
class GCMDeviceRegistration$3 implements NetworkUtility.ObjectListener {
   GCMDeviceRegistration$3() {
   }

   @Override
   public void onComplete(String code, String message, JSONObject result) {
      if(code.equals("200")) {
         GCMConstants.showLog("푸시 수신 여부 : false");
         throw null;
      }
   }

   @Override
   public void onError(String code, String message) {
   }
}
