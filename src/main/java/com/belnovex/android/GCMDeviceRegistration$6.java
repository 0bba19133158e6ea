package com.belnovex.android;

import org.json.JSONObject;

/**
 * After device info loads with 200, also fetches device tags with no listener.
 */
class GCMDeviceRegistration$6 implements NetworkUtility.ObjectListener {
   public final GCMDeviceRegistration owner;

   public GCMDeviceRegistration$6(GCMDeviceRegistration owner) {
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
