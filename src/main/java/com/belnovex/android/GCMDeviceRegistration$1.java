package com.belnovex.android;

import android.content.Context;

/**
 * Callback for a new registration from sendDeviceInfo.
 */
class GCMDeviceRegistration$1 implements NetworkUtility.NetworkDeviceListener {
   public final GCMDeviceRegistration owner;
   public final NetworkUtility.ObjectListener listener;
   public final int timezone;
   public final int country;
   public final String sdkVer;
   public final int appIntVer;
   public final String appVer;
   public final String osVer;

   public GCMDeviceRegistration$1(GCMDeviceRegistration owner, NetworkUtility.ObjectListener listener, int timezone, int country, String sdkVer, int appIntVer, String appVer, String osVer) {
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
      // 504 (already registered) is treated like success, so the IDX and cached fields are stored
      // either way.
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
         // These are cleared after every fresh registration, so values from an earlier
         // registration are not kept.
         registration.removePref("ENABLE");
         registration.removePref("AD_ENABLE");
         registration.removePref("IDENTITY");
         // Install is reported on every successful set, unlike the update path, which needs the
         // active flag.
         GCMDeviceRegistration.sendInstallApp(registration, countryCode);
         SPUtility spUtility = registration.spUtility;
         Context context = registration.context;
         spUtility.saveAppToXml(context, GCMConstants.getPushAppId(context), idx, GCMConstants.getProjectToken(registration.context));
      }

      NetworkUtility.ObjectListener objectListener = this.listener;
      if(objectListener != null) {
         // The caller gets a null result whatever the code.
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
