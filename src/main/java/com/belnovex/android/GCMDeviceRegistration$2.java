package com.belnovex.android;

/**
 * Callback for updateDevice. A 404 falls back to a fresh registration.
 */
class GCMDeviceRegistration$2 implements NetworkUtility.NetworkDeviceListener {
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

   public GCMDeviceRegistration$2(GCMDeviceRegistration owner, String appId, String appVer, int appIntVer, String osVer, int timezone, int country, String sdkVer, NetworkUtility.ObjectListener listener, String tokenIdx, String device, boolean active) {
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
      // Caches the IDX sent in the request, not the idx returned by the server.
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
         // Install is reported only when the update revived an XML entry.
         if(this.active) {
            GCMDeviceRegistration.sendInstallApp(registration, countryCode);
         }
      }

      // Device info is fetched after every response, success or not, before the caller is told.
      BelnoVexManager.getInstance(registration.context).getDeviceInfo(new GCMDeviceRegistration$6(registration));
      NetworkUtility.ObjectListener objectListener = this.listener;
      if(objectListener != null) {
         objectListener.onComplete(code, message, null);
      }

   }

   @Override
   public void onError(String code, String message) {
      // The server has no such device, so the XML entry and cached identity are dropped.
      // sendDeviceInfo then registers again with the same listener, so the caller hears only the
      // outcome of that request.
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
