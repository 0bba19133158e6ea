/*
 * Configures the AppsFlyer SDK and turns the deep links it reports, through the deep-link
 * subscription or through first-launch conversion data, into an Intent for DeepLinkActivity.
 * initAppsFlyer registers the conversion listener and the subscription before calling start, and
 * both paths end in processDeepLink. That method gates launching on shared flags (isFirst,
 * isStartToOneLink and DeepLinkActivity.deepLinkNonHost). It clears isFirst, deepLinkNonHost and
 * appLinkUrl after each pass that gets past the link-value lookup.
 */
package com.belleria.galridor.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.google.gson.Gson
import com.belleria.galridor.R
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.activity.DeepLinkActivity
import org.json.JSONObject

object AppsFlyerManager {
    val TAG = AppsFlyerManager::class.java.simpleName
    /**
     * One-shot flag read by sendAutoLoginEvent, which resets it after each call with a non-null
     * context that does not throw, whether or not the event was sent.
     */
    var shouldSendAutoLoginEvent = false

    fun sendAutoLoginEvent(context: Context?) {
        if (context == null) return

        try {
             if (shouldSendAutoLoginEvent) {
                 AppsFlyerLib.getInstance().logEvent(context, "af_login", null)
             }
            shouldSendAutoLoginEvent = false
        } catch (e: Exception) {
            LogUtil.e(TAG, "sendAppsFlyer exception Log")
            e.printStackTrace()
        }
    }

    fun initAppsFlyer(context: Context) {
        AppsFlyerLib.getInstance().init(context.getString(R.string.AppsFlyerKey), getAppsFlyerConversionListener(context), context)
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().setAppInviteOneLink(context.getString(R.string.oneLink))
        // A FOUND status with a null deepLink is ignored; NOT_FOUND and error statuses are only
        // logged.
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> deepLinkResult.deepLink?.let { processDeepLink(context, it) }
                DeepLinkResult.Status.NOT_FOUND -> LogUtil.d(TAG, ">>>> subscribeForDeepLink() NOT_FOUND")
                else -> LogUtil.d(TAG, ">>>> subscribeForDeepLink() ERROR: ${deepLinkResult.error}")
            }
        }

        AppsFlyerLib.getInstance().start(context)

    }

    var appLinkUrl: String? = null
    /**
     * When true, processDeepLink launches nothing, whatever the other flags say.
     */
    var isStartToOneLink = false
    /**
     * Set to true by the conversion listener on a first, non-branded launch carrying
     * af_deeplinkpath, and cleared by processDeepLink.
     */
    var isFirst = false

    private fun processDeepLink(context: Context, link: DeepLink) {
        LogUtil.d(TAG, ">>>>>>processDeepLink() appLinkUrl : ${appLinkUrl?:"null"} / deepLinkNonHost : ${DeepLinkActivity.deepLinkNonHost} / isDeferred : ${link.isDeferred}")
        // Launches only for a deferred link, after a qualifying first launch, or when
        // deepLinkNonHost is set, and never while isStartToOneLink is true; a direct link with
        // both flags false is skipped, but the flags below are still reset.
        if ((link.isDeferred == true || isFirst|| DeepLinkActivity.deepLinkNonHost )&& !isStartToOneLink ) {
            var deepLink1 = link.deepLinkValue
            LogUtil.d(TAG, ">>>>>>processDeepLink() deepLink1 : $deepLink1")
            // Falls back to the af_dp parameter; if that is also absent the method returns here,
            // before the resets at its end, so isFirst and deepLinkNonHost keep their values.
            if (isNotExist(deepLink1)) {
                var deepLink2 = link.getStringValue("af_dp")
                LogUtil.d(TAG, ">>>>>>processDeepLink() deepLink2 : $deepLink2")
                if(isNotExist(deepLink2)) {
                    return
                }else {
                    deepLink1 = deepLink2
                }
            }

            val toBeDecodedQuery = "galridor://"
            val uri: Uri?
            val encodedUri = Uri.encode(toBeDecodedQuery)
            if( deepLink1!!.startsWith(encodedUri)) {
                LogUtil.d(TAG, ">>>>processDeepLink() before decode: $deepLink1")
                val decodedDeepLinkValue = Uri.decode(deepLink1).toString()
                LogUtil.d(TAG, ">>>>processDeepLink() after decode: $decodedDeepLinkValue")

                uri = Uri.parse(decodedDeepLinkValue)

            } else {
                LogUtil.d(TAG, ">>>>processDeepLink() NONE decode: $deepLink1")
                uri = Uri.parse(deepLink1)
            }
            try {
                LogUtil.d(TAG, ">>>>processDeepLink() url: $uri")
                val intent = Intent(context, DeepLinkActivity::class.java)
                intent.data = uri
                // NEW_TASK is needed because context may be an application context rather than an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isAppsflyerDeferred", link.isDeferred)
                context.startActivity(intent)
            } catch (e: Exception) {
                LogUtil.e(TAG, ">>>>1 $e")
            }
        }
        // Cleared after each pass so a later non-deferred link is not launched on stale flags.
        isFirst = false;
        DeepLinkActivity.deepLinkNonHost = false
        appLinkUrl = null
    }

    /**
     * Round-trips the conversion map through Gson to JSON so that DeepLink.values can build a
     * DeepLink; any failure is logged and gives null.
     */
    private fun mapToDeepLinkObject(map: MutableMap<String, Any>): DeepLink? {
        return try {
            val jsonString = Gson().toJson(map)
            DeepLink.values(JSONObject(jsonString))
        } catch (e: Exception) {
            LogUtil.d(TAG, "Error when converting map to DeepLink object : $e")
            null
        }
    }

    /**
     * The casts run only on the matching key, so a non-Boolean value there throws
     * ClassCastException, which the catch in onConversionDataSuccess turns into an error report.
     */
    private val isFirstLaunch = { entry: Map.Entry<String, Any> -> entry.key == "is_first_launch" && ((entry.value as Boolean)==true) }
    private val isNotBranded = { entry: Map.Entry<String, Any> -> entry.key == "is_branded" && ((entry.value as Boolean)==false) }
    private val hasDeepLinkForApp = { entry: Map.Entry<String, Any> -> entry.key == "af_deeplinkpath" }

    fun getAppsFlyerConversionListener(context: Context) : AppsFlyerConversionListener {
        return object : AppsFlyerConversionListener {

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                LogUtil.d(TAG, ">>>> onAppOpenAttribution() $attributionData")
            }

            override fun onAttributionFailure(errorMessage: String?) {
                LogUtil.d(TAG, "onAttributionFailure() error onAttributionFailure : $errorMessage")
            }

            override fun onConversionDataFail(error: String) {
                LogUtil.d(TAG, ">>>>>> onConversionDataFail() error getting conversion data: $error")
            }

            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                if (conversionData==null)return
                try {
                    for (attribute in conversionData.keys)
                        LogUtil.d(TAG, ">>>> onConversionDataSuccess() attribute: $attribute = ${conversionData[attribute]}")
                    // Deep linking from conversion data needs all three conditions: a first
                    // launch, is_branded false, and af_deeplinkpath present.
                    if (conversionData.any(isFirstLaunch)) {
                        if(conversionData.any(isNotBranded)) {
                            if (conversionData.any(hasDeepLinkForApp)) {
                                isFirst = true
                                LogUtil.d(TAG, ">>>> onConversionDataSuccess() conversionData.any(hasDeepLinkForApp): true")

                                // With deep_link_value present this path only logs and leaves
                                // launching to the subscribeForDeepLink callback, where isFirst
                                // now lets processDeepLink proceed.
                                if (conversionData.containsKey("deep_link_value")) {
                                    LogUtil.d(TAG, ">>>> onConversionDataSuccess: Link contains deep_link_value, deep linking with UDL")
                                } else {
                                    LogUtil.d(TAG, ">>>> onConversionDataSuccess: Link doesn't contain deep_link_value, deep linking with Legacy")
                                    // Copies af_dp under deep_link_value so the built DeepLink
                                    // exposes it as deepLinkValue; if af_dp is absent the cast
                                    // throws and the catch below handles it.
                                    conversionData["deep_link_value"] = conversionData["af_dp"] as Any

                                    mapToDeepLinkObject(conversionData)?.let {link ->
                                        processDeepLink(context, link)
                                    }
                                }
                            } else LogUtil.d(TAG, ">>>> onConversionDataSuccess() conversionData.any(hasDeepLinkForApp): false")
                        } else LogUtil.d(TAG, ">>>> onConversionDataSuccess() conversionData.any(hasDeepLinkForApp): false")
                    } else{
                        LogUtil.d(TAG, ">>>> onConversionDataSuccess() conversionData.any(hasDeepLinkForApp): false")
                    }
                } catch (e: Exception) {
                    // Any exception above is logged and sent to FirebaseAnalyticsManager, and a
                    // failure while reporting is itself swallowed.
                    try {
                        LogUtil.d(TAG, ">>>> onConversionDataSuccess() EXCEPTION: $e")
                        FirebaseAnalyticsManager.sendErrorMessage(e.toString(), TAG, 46)
                    }catch (e: Exception){}
                }

            }
        }
    }
}
