// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): dataset.DeviceInfo,
// the keys of the device information BelnoVexManager.getDeviceInfo answers with.
package com.belnovex.android.dataset;

public class DeviceInfo {
    /** "A" when advertising pushes are on, "D" when off. */
    public static final String AD_ACTIVITY = "ad_activity";
}
