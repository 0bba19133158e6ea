/*
 * Keeps one referrer code and a timestamp in LFShared and treats the code as expired 30 minutes
 * after that timestamp. onAppStart clears a missing or expired code and otherwise refreshes the
 * timestamp, and onAppStop refreshes it while a code exists, so the 30 minutes run from the last
 * start or stop.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist

object AFCodeManager {
    private const val KEY_REFERRER_FOR_AFCODE = "KEY_REFERRER_FOR_AFCODE"
    private const val KEY_AFCODE_TIME_STAMP = "KEY_AFCODE_TIME_STAMP"
    private const val AFCODE_EXPIRETIME = 1000L * 60 * 30

    fun init() {
        clearAFCode()
    }

    fun setReferrerDataFromDeepLink(referrer: String?, timeStampMills: Long) {
        setReferrerData(referrer, timeStampMills)
    }

    /**
     * Returns false without touching storage when the referrer fails isExist or equals the stored
     * one, so a repeated referrer does not refresh the timestamp.
     */
    fun setReferrerData(referrer: String?, timeStampMills: Long): Boolean {
        if (isExist(referrer)) {
            if (LFShared.instance?.getString(KEY_REFERRER_FOR_AFCODE, "") == referrer) {
                return false
            }
            LFShared.instance?.setString(KEY_REFERRER_FOR_AFCODE, referrer)
            LFShared.instance?.setLong(KEY_AFCODE_TIME_STAMP, timeStampMills)
            return true
        }
        return false
    }

    private fun clearAFCode() {
        LFShared.instance?.setString(KEY_REFERRER_FOR_AFCODE, null)
        LFShared.instance?.setLong(KEY_AFCODE_TIME_STAMP, -1)
    }

    fun onAppStart() {
        if (!hasAFCode || isExpiredAFCode) {
            clearAFCode()
        } else {
            LFShared.instance?.setLong(KEY_AFCODE_TIME_STAMP, System.currentTimeMillis())
        }
    }

    fun onAppStop() {
        if (hasAFCode) {
            LFShared.instance?.setLong(KEY_AFCODE_TIME_STAMP, System.currentTimeMillis())
        }
    }

    val hasAFCode: Boolean
        get() = isExist(AFCode)

    val AFCode: String?
        get() = LFShared.instance?.getString(KEY_REFERRER_FOR_AFCODE, null)

    val isExpiredAFCode: Boolean
        get() {
            // A missing timestamp reads as -1, and -1 + 1,800,000 is far below the current time,
            // so the code counts as expired.
            val timeStamp = LFShared.instance?.getLong(KEY_AFCODE_TIME_STAMP, -1L) ?: -1L
            return timeStamp + AFCODE_EXPIRETIME < System.currentTimeMillis()
        }
}
