/*
 * Turns a Retrofit response holding a JsonObject into an ApiResponse, and wraps a call with one
 * retry on exception. retryCall runs first and yields either a response or null, which
 * afterApiResponse then handles. afterApiResponse returns early on a null response or a 304.
 * Otherwise it parses a 200 body, or reads the error body, and for JSON content applies side
 * effects: a login result updates the login state, cookies and analytics, and a properties block
 * updates the stored property version and config. The companion flag wiseLogSent is shared by
 * every instance and by the cookie step at the end.
 */
package com.belleria.galridor.network.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.parseInt
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.AppsFlyerManager
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.network.model.req.BaseReqModel
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.network.model.res.ErrorBody
import java.util.Locale
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

open class BaseApiRepository : Repository() {

    companion object {
        /**
         * Once this is true, later responses pass an empty map to CookieUtil.setWebCookie instead
         * of one holding the OS entry.
         */
        var wiseLogSent = false

        /**
         * Null arguments become empty strings. Nothing is sent when AnalyticsManager.instance or
         * its query map is null.
         */
        fun sendWiseLogForLoginInfo(memberId: String?, memberName: String?, customerSeq: String?, gradeCode: String?) {
            val trackingData = hashMapOf<String?, String?>().apply {
                this["eventType"] = "cookieLogin"
                this["contentId"] = memberId ?: ""
                this["param1"] = memberName ?: ""
                this["param2"] = customerSeq ?: ""
                this["param3"] = gradeCode ?: ""
            }

            AnalyticsManager.instance?.getStatisticsQueryMap(trackingData)?.let { queryMap ->
                CoroutineScope(Dispatchers.IO).launch {
                    sendWiseLog(queryMap)
                }
            }
        }
    }

    suspend fun afterApiResponse(response: Response<JsonObject>?, reqParam: BaseReqModel, api: API, sendFromCache: Boolean): ApiResponse {
        var apiResponse: ApiResponse = ApiResponse()
        if (response == null) {
            // The -990 code is set only when the network is also unavailable; otherwise the
            // default ApiResponse comes back with its default status.
            if (!DeviceUtil.isNetworkAvailable()) apiResponse.statusCode = -990
            return apiResponse
        }

        val responseCode = response.code()
        val responseMessage = response.message()

        val headers = response.headers()
        val headerMap = headersToMap(headers)
        val eTag = getHeaderStringValue(headerMap, "ETag")
        var contentType = getHeaderStringValue(headerMap, "Content-Type")
        val cacheControl = getHeaderStringValue(headerMap, "Cache-Control")

        LogUtil.d("API_CALL", "RESPONSE :: ${api.path} // $responseCode / ${response.body()}")

        var strBody: String? = null
        if (response.isSuccessful && responseCode == 200) {
            try {
                // If Gson throws, apiResponse stays the default instance and only bodyContent
                // holds the raw JSON text.
                apiResponse = Gson().fromJson(response.body(), ApiResponse::class.java)
            } catch (e: Exception) {
                val jObject: JsonObject? = response.body()
                apiResponse.bodyContent = jObject?.toString()
            }
        }
        else {
            if (responseCode == 304) {
                // A fresh response with only the status set is returned, so the login, config and
                // web-cookie steps are skipped for 304.
                return ApiResponse().apply {
                    statusCode = 304
                }
            }

            try {
                val body = response.errorBody()?.string()
                // Re-decoding runs only when the Content-Type does not name UTF-8. The string's
                // chars are turned back into bytes as ISO-8859-1 and read again as UTF-8. If the
                // header does name UTF-8, strBody takes the body as is.
                strBody = if (body != null && contentType?.lowercase(Locale.ROOT)?.contains("utf-8", true) != true) {
                    body.toByteArray(charset("iso-8859-1")).toString(Charsets.UTF_8)
                } else {
                    body
                }
                LogUtil.d("API_CALL", "ERROR BODY :: $body")
            } catch (e: Exception) {
                // an unreadable error body leaves strBody empty
            }

            // Only text starting with "{" is parsed. contentType is then forced to JSON even when
            // parsing failed, so the branch below takes the JSON path instead of storing strBody
            // as bodyContent.
            if (strBody.isExist()) {
                if (strBody!!.startsWith("{")) {
                    try {
                        apiResponse.errorBody = Gson().fromJson(strBody, ErrorBody::class.java)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                    contentType = "application/json"
                }
            }
        }

        // Matching ignores case and looks for a substring, so a value like "application/json;
        // charset=utf-8" qualifies. A missing Content-Type header goes to the else branch.
        if (contentType?.contains("json", true) == true) {
            apiResponse.body?.loginResultDto?.let {
                val isAlredyLogedIn = LoginManager.isLoggedIn()
                // The session cookie is saved before the login state shows, so a request sent on
                // seeing the login (e.g. the first-purchase check) carries the member's session.
                if (!isAlredyLogedIn) LoginManager.instance?.saveLoginCookies(it.sessionKey, null, null, null)
                LoginManager.instance?.member?.updateUser(it)
                if (!isAlredyLogedIn) {
                    LoginManager.instance?.updateAuthorizeData(null, it.sessionKey, null, null, null, null, it.memberId)
                    // Logins made through AUTO_LOGIN leave the login flag false, and setLogin sends their af_login.
                    AppsFlyerManager.shouldSendAutoLoginEvent = api == API.AUTO_LOGIN
                    LoginManager.instance?.setLogin(api != API.AUTO_LOGIN)
                    sendWiseLogForLoginInfo(it.memberId, it.memberName, it.customerSeq, it.gradeCode)
                }
            }

            apiResponse.body?.properties?.let {
                // An unparsable version falls back to -1 and is not stored, but the config is
                // still applied. For example, a version of 12 stores 12.
                val propertyVersion = it.version.toString().parseInt(-1)
                if (propertyVersion != -1)
                    LFShared.instance?.setInt("KEY_PROPERTY_VERSION", propertyVersion)

                LFDataManager.setConfigData(it)
            }
        }
        else {
            apiResponse.bodyContent = strBody
        }

        apiResponse.receivedClientTime = System.currentTimeMillis()

        CookieUtil.setWebCookie(hashMapOf<String, String>().apply {
            if (!wiseLogSent) {
                this["WL_OS_INFO"] = "ANDROID"
                wiseLogSent = true
            }
        })

        // These assignments overwrite any status, content type or ETag that Gson filled in from
        // the body.
        apiResponse.statusCode = responseCode
        apiResponse.statusMessage = responseMessage
        apiResponse.contentType = contentType
        apiResponse.responseETag = eTag

        apiResponse.isCache = false

        return apiResponse
    }

    suspend fun retryCall(
        reqParam: BaseReqModel,
        call: suspend () -> Response<JsonObject>?
    ): Response<JsonObject>? {
        // Only a thrown exception triggers a retry; a null returned by call() passes straight
        // through.
        val response = try {
            call()
        }
        catch (e: Exception) {
            e.printStackTrace()
            // A non-zero count means this failure came from the retry. Traced: the first failure
            // sets the count to 1, waits 500 ms and calls again; a second failure resets the count
            // to 0 and returns null.
            if (reqParam.retryCount != 0) {
                reqParam.retryCount = 0
                return null
            }

            reqParam.retryCount += 1
            delay(500L)

            Log.d(TAG, "Retry API Call.")
            retryCall(reqParam, call)
        }

        return response
    }
}
