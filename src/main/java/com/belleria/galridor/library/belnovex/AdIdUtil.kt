/*
 * Reads the limit-ad-tracking flag and the advertising id through the application context,
 * returning null instead of throwing when the lookup fails.
 */
package com.belleria.galridor.library.belnovex

import com.belleria.galridor.common.GalriDorApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object AdIdUtil {
    /** (광고 추적 제한 여부, 광고 ID). 조회할 수 없으면 null. 메인 스레드에서 호출하지 않는다. */
    fun getAdIdInfo(): Pair<Boolean, String?>? = try {
        val context = GalriDorApplication.instance?.applicationContext
        // Also null when the application instance has not been set yet.
        context?.let { AdvertisingIdClient.getAdvertisingIdInfo(it) }?.let { Pair(it.isLimitAdTrackingEnabled, it.id) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
