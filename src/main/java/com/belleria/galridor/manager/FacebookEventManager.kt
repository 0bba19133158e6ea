/*
 * Sends Facebook app events for completed registrations and purchases through one shared
 * AppEventsLogger held by this singleton. init must run first to build the logger from the
 * application context. Until then, or if building it fails, the send methods do nothing, because
 * every logger call is null-guarded. A purchase is sent as per-product maps turned into a JSON
 * array string by getContentToJsonArray, plus a KRW total summed from price times quantity.
 */
package com.belleria.galridor.manager

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.PurchaseInfoModel
import com.belleria.galridor.library.common.utils.LogUtil
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object FacebookEventManager {

    private var logger: AppEventsLogger? = null

    /**
     * Returns null for a null or empty list, or if any put throws; otherwise it returns one JSON
     * object per map, with keys copied as they stand.
     */
    fun getContentToJsonArray(hashMaps: ArrayList<HashMap<String, Any?>>?): String? {
        if (hashMaps == null || hashMaps.isEmpty()) {
            return null
        }
        try {
            val jsonArray = JSONArray()
            for (map in hashMaps) {
                val jsonObject = JSONObject()
                for (key in map.keys) {
                    jsonObject.put(key, map[key])
                }
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        } catch (e: Exception) {
            return null
        }
    }

    fun init() {
        if (GalriDorApplication.instance == null) {
            return
        }
        val context: Context? = GalriDorApplication.instance!!.applicationContext
        if (context != null) {
            try {
                // A failure here is only logged and leaves logger null, so later sends are
                // silently skipped.
                logger = AppEventsLogger.newLogger(context)
                LogUtil.i("FacebookEventManager", "init() logger = $logger")
            } catch (e: Exception) {
                LogUtil.i("FacebookEventManager", "init() ERROR = $e")
            }
        }
    }

    /** 회원가입 시 이벤트 전송  */
    fun sendCompleteRegistrationEvent(registrationMethod: String?) { // 회원 가입.
        try {
            // registrationMethod is not attached to the event; it only appears in the local log
            // line.
            logger?.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
            LogUtil.i("FacebookEventManager", "sendCompleteRegistrationEvent() registrationMethod = $registrationMethod")
        } catch (e: Exception) {
            LogUtil.i("FacebookEventManager", "sendCompleteRegistrationEvent() ERROR = $e")
        }
    }

    fun sendPurchaseEvent(purchaseInfoModel: PurchaseInfoModel?) {
        if (purchaseInfoModel == null) {
            return
        }
        try {
            val parameters = Bundle()
            // content id list data
            var totalAmount = 0L
            val hashMaps: ArrayList<HashMap<String, Any?>> = ArrayList()
            if (purchaseInfoModel.products != null && purchaseInfoModel.products!!.isNotEmpty()) {
                for (data in purchaseInfoModel.products!!) {
                    val hashMap = HashMap<String, Any?>()
                    if (data.id != null) hashMap["id"] = data.id
                    hashMap["quantity"] = data.quantity
                    hashMap["price"] = data.price
                    // Each product adds price times quantity, truncated to Long; for example,
                    // price 12000 and quantity 3 add 36000.
                    totalAmount += (data.price * data.quantity).toLong()
                    hashMaps.add(hashMap)
                }
            }
            // With no products the list is empty, so the content parameter becomes null and the
            // total stays 0.
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, getContentToJsonArray(hashMaps))
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "KRW")
            if (logger != null) {
                // Locale.KOREA yields the KRW currency, which matches the currency parameter
                // above.
                logger?.logPurchase(BigDecimal.valueOf(totalAmount), Currency.getInstance(Locale.KOREA),
                    parameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
