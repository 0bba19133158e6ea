/*
 * Handles the Play Store install-referrer broadcast. It first forwards the broadcast to the Google
 * Analytics campaign receiver. It then processes the referrer string only when it differs from the
 * one stored in LFShared. The referrer is parsed as a query string, and its af, utm_* and entryAf
 * values are saved to LFShared. Any deep-link target that AppUtil decodes from it is stored in
 * LFDataManager.targetPageInfo and announced with a TargetPageEvent on the default EventBus. Once
 * per install, guarded by an LFShared boolean, the advertising ID and origin values are written as
 * web cookies and the raw referrer is sent to AnalyticsManager on an IO coroutine.
 */
package com.belleria.galridor.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.eventbus.TargetPageEvent
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.TargetPageManager

import com.belleria.galridor.library.analytics.AnalyticsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class TrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Kotlin's equals on a null action or null intent yields false, so only the
        // INSTALL_REFERRER broadcast gets through.
        if (intent?.getAction().equals("com.android.vending.INSTALL_REFERRER")) {

            // The Analytics receiver needs a non-null Context, so it is skipped when none is
            // supplied, while the rest of the handling still runs.
            context?.let {
                val com = CampaignTrackingReceiver()
                com.onReceive(it, intent);
            }

            val preReferrer = intent?.getStringExtra("referrer")

            // The same referrer delivered twice returns here; for example, a repeat broadcast of
            // "a=1" matches the stored "a=1". The new value is saved before parsing, so a referrer
            // that later fails to parse is still not processed again.
            val curReferrer = LFShared.instance?.getString("INSTALL_REFERRER", "") ?: ""
            if(preReferrer == curReferrer) {
                return
            }else {
                LFShared.instance?.setString("INSTALL_REFERRER", preReferrer)
            }

            // When isExist rejects the referrer, nothing below runs, but the new value has already
            // been stored above.
            if (isExist(preReferrer)) {

                // These are declared outside the try so the cookie step below can still read
                // whatever was parsed before an exception.
                var af: String? = null
                var utm_source: String? = null
                var utm_medium: String? = null
                var utm_term: String? = null
                var utm_content: String? = null
                var utm_campaign: String? = null
                try {
                    // The referrer is a query string; a base URL is prepended so it can be parsed
                    val referrer = Uri.parse("https://m.shop.example?${preReferrer}")

                    af = referrer.getQueryParameter("af")
                    utm_source = referrer.getQueryParameter("utm_source")
                    utm_medium = referrer.getQueryParameter("utm_medium")
                    utm_term = referrer.getQueryParameter("utm_term")
                    utm_content = referrer.getQueryParameter("utm_content")
                    utm_campaign = referrer.getQueryParameter("utm_campaign")
                    val entry_af = referrer.getQueryParameter("entryAf")

                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 af = $af")
                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 utm_source = $utm_source")
                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 utm_medium = $utm_medium")
                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 utm_term = $utm_term")
                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 utm_content = $utm_content")
                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 utm_campaign = $utm_campaign")
                    LogUtil.e(TrackingReceiver::class.java.simpleName, "설치정보 entry_af = $entry_af")

                    // A value is null when its parameter is absent, and setString receives that
                    // null as is.
                    LFShared.instance?.setString("INSTALL_REF_AF", af)
                    LFShared.instance?.setString("INSTALL_REF_UTM_SOURCE", utm_source)
                    LFShared.instance?.setString("INSTALL_REF_UTM_MEDIUM", utm_medium)
                    LFShared.instance?.setString("INSTALL_REF_UTM_TERM", utm_term)
                    LFShared.instance?.setString("INSTALL_REF_UTM_CONTENT", utm_content)
                    LFShared.instance?.setString("INSTALL_REF_UTM_CAMPAIGN", utm_campaign)
                    LFShared.instance?.setString("REF_ENTRY_AF", entry_af)

                    // The result is an untyped list read by position: index 0 is the page type, 1
                    // the parameter map and 2 the optional web view URL. A list of a different
                    // shape throws, and the catch below absorbs it.
                    val deepLinkParsing = AppUtil.getGalriDorDeepLinkParameterParsing(referrer)

                    deepLinkParsing?.let {
                        val targetPageType = deepLinkParsing[0] as TargetPageManager.TargetPageType
                        val targetPageParameter = deepLinkParsing[1] as HashMap<String, Any>
                        val webViewUrl = deepLinkParsing[2] as String?

                        LogUtil.e(TrackingReceiver::class.java.simpleName, "타겟페이지정보 targetPageType = $targetPageType")
                        LogUtil.e(TrackingReceiver::class.java.simpleName, "타겟페이지정보 targetPageParameter = $targetPageParameter")
                        LogUtil.e(TrackingReceiver::class.java.simpleName, "타겟페이지정보 webViewUrl = $webViewUrl")

                        // A web view target without a URL is ignored
                        if (targetPageType != TargetPageManager.TargetPageType.WEB_VIEW || webViewUrl != null) {
                            // The target is stored before posting, so a subscriber handling
                            // TargetPageEvent can read it from LFDataManager.
                            LFDataManager.targetPageInfo =
                                LFDataManager.TargetPageInfo(targetPageType, targetPageParameter, webViewUrl)
                            EventBus.getDefault().post(TargetPageEvent())
                        }
                    }

                } catch (e: Exception) {
                    // A parse or cast failure only skips the target-page step; the cookie and
                    // statistics step below still runs with whatever values were read.
                    e.printStackTrace()
                }

                // This block runs once per install. A missing flag counts as not sent, and the
                // flag is set only after the cookie write and the statistics launch.
                if (LFShared.instance?.getBoolean("KEY_SEND_INSTALL_REFERRER_WISELOG", false) != true) {
                    try {
                        val cookieMap: HashMap<String, String> = HashMap()
                        // Each value is added only if isExist accepts it. For example, a referrer
                        // carrying only utm_source yields a map with adid, if available, and
                        // originUtmSource.
                        val adid: String? = AppUtil.advertisingId
                        if (isExist(adid)) {
                            cookieMap["adid"] = adid!!
                        }
                        if (isExist(af)) {
                            cookieMap["originAfCode"] = af!!
                        }
                        if (isExist(utm_source)) {
                            cookieMap["originUtmSource"] = utm_source!!
                        }
                        if (isExist(utm_medium)) {
                            cookieMap["originUtmMedium"] = utm_medium!!
                        }
                        if (isExist(utm_campaign)) {
                            cookieMap["originUtmCampaign"] = utm_campaign!!
                        }
                        if (isExist(utm_content)) {
                            cookieMap["originUtmContent"] = utm_content!!
                        }
                        if (isExist(utm_term)) {
                            cookieMap["originUtmTerm"] = utm_term!!
                        }

                        // Cookies are written only when at least one key was collected.
                        if (!cookieMap.isEmpty()) {
                            CookieUtil.setWebCookie(cookieMap)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // The statistics call runs off the main thread and is not awaited, so the flag
                    // below is set whether or not the send succeeds.
                    CoroutineScope(Dispatchers.IO).launch {
                        AnalyticsManager.instance?.sendStatisticsInstallReferrerInfo(preReferrer)
                    }

                    LFShared.instance?.setBoolean("KEY_SEND_INSTALL_REFERRER_WISELOG", true)
                }
            }
        }
    }
}
