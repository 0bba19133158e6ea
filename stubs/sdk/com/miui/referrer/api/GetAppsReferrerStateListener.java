// Stand-in for Xiaomi's GetApps install-referrer API (served by no registry): only the listener type, which the
// AppsFlyer SDK's referrer class implements, so that the JVM can load that class. Without the client class the SDK skips this referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);
    void onGetAppsServiceDisconnected();
}
