/*
 * Wraps the app's calls to its own server. send starts runApiRequest on a separate IO scope, then
 * awaits that result through awaitDeferredResult on the caller's scope or the application
 * lifecycle scope. Constructing any instance sets up the WebView cookie sync manager and, once per
 * process, the shared disk cache. getCacheFileName builds a cache key from the server, path and
 * query, and getCacheData reads that entry back. The header helpers expect maps keyed by
 * lowercased names, and waitForPcid blocks a request until a PCID cookie value has been stored.
 */
package com.belleria.galridor.network.repository

import android.webkit.CookieSyncManager
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.cache.CacheDataManager
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.getCacheFileName
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.network.model.req.BaseReqModel
import com.belleria.galridor.network.model.res.ApiResponse
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Headers

open class Repository {

    companion object {
        const val CACHE_NAME = "mallapi"
        /**
         * Shared by every instance and assigned by the first init that resolves a cache directory.
         */
        var cacheDataManager: CacheDataManager? = null // 캐시 매니저

        fun send(
            api                     : API,
            request                 : BaseReqModel,
            callback                : ((response : ApiResponse?) -> Unit)? = null,
            coroutineScope          : CoroutineScope? = null,
            sendFromCache           : Boolean = false
        ) {
            // The request runs in its own scope, so cancelling coroutineScope stops only the
            // waiting and delivery, not the request itself.
            val deferred = CoroutineScope(Dispatchers.IO).async { runApiRequest(api, request, sendFromCache) }
            (coroutineScope ?: GalriDorApplication.lifecycleScope).launch { awaitDeferredResult(deferred, callback) }
        }

    }

    val TAG = this::class.java.simpleName

    init {
        // Runs on every construction, not only when the cache is created.
        CookieSyncManager.createInstance(GalriDorApplication.instance?.applicationContext)

        // If getCacheDir returns null, the manager stays null and the next instance tries again.
        if (cacheDataManager == null) {
            CacheDataManager.getCacheDir(CACHE_NAME)?.let { dir ->
                cacheDataManager = CacheDataManager.getManager(dir, (20 * 1024).toLong(), (3 * 1024).toLong(), -1)
            }
        }
    }

    /**
     * Returns [staticData, oldSavedTime, updatableData, savedTime], or null when the name is null
     * or nothing is cached under it.
     */
    fun getCacheData(cacheFileName : String?) : Array<String?>? {
        if (cacheFileName != null) {
            val cacheData = cacheDataManager?.get(cacheFileName)
            if (cacheData != null) {
                // Kotlin's nullable toString yields the text "null" when no saved time exists, so
                // this slot is never null.
                val savedTime       = cacheDataManager?.getSavedTime(cacheFileName).toString()
                var oldSavedTime    : String? = null
                var staticData      : String? = null
                var updatableData   : String? = null

                // An entry with fewer than two parts still returns an array, holding only
                // savedTime.
                if (cacheData.size >= 2) {

                    cacheData[0]?.let {
                        // Part 0 holds two lines split on the platform separator, e.g. "abc\nT1"
                        // gives staticData "abc" and oldSavedTime "T1".
                        val data    = it.toString(Charsets.UTF_8).split(System.getProperty("line.separator") ?: "\n")
                        staticData  = if (data.isNotEmpty()) data[0] else null
                        oldSavedTime = if (data.size >= 2) data[1] else null
                    }

                    cacheData[1]?.let {
                        updatableData = it.toString(Charsets.UTF_8)
                    }

                }

                return arrayOf(staticData, oldSavedTime, updatableData, savedTime)

            } else { return null }

        } else { return null }
    }

    /** 캐시 파일을 생성하기 위한 파일명 추출*/
    fun getCacheFileName(api : API, params : Map<String, String>) : String? {
        var cacheFileName : String? = null

        // Example: server "S", path "p" and params {a=1, b=2} build "Sp?a=1&b=2". Key order
        // follows the map's iteration order, and values are not encoded.
        val tempPath  = StringBuilder(api.server)
        tempPath.append(api.path)

        if (params.isNotEmpty()) {
            var temp = "?"
            for (key in params.keys) {
                temp += "$key=${params[key]}&"
            }
            tempPath.append(temp)
            // Drops the trailing '&' left by the loop.
            tempPath.setLength(tempPath.length - 1)
        }

        // Calls the URI overload of getCacheFileName. If URI.create rejects the text, for example
        // because a value contains spaces, the failure is swallowed and null is returned.
        runCatching { cacheFileName = getCacheFileName(URI.create(tempPath.toString())) }

        return cacheFileName
    }

    @Throws(UnsupportedEncodingException::class)
    fun getDecodedValue(value : String?) : String? {
        value?.let {
            // Throws IllegalArgumentException on a malformed percent escape.
            return URLDecoder.decode(value, "UTF-8")
        } ?: run {
            return null
        }
    }

    fun getHeaderOriginalValue(headerMap : Map<String, Any>, name : String) : Any? {
        // The name is lowercased, so the lookup only matches maps built with lowercase keys, as
        // headersToMap builds them.
        return headerMap[name.lowercase()]
    }

    fun getHeaderStringValue(headerMap : Map<String, Any>, name : String) : String? {
        val headerData = headerMap[name.lowercase()]
        // headersToMap stores lists, so the first value wins and an empty list gives null.
        return when (headerData) {
            is List<*> -> if (headerData.isNotEmpty()) headerData[0]?.toString() else null
            else       -> headerData?.toString()
        }
    }

    fun headersToMap(headers : Headers) : Map<String, Any> {
        val headerMap = HashMap<String, Any>()
        if (headers.size > 0) {
            headers.names().forEach { headerName ->
                headerMap[headerName.lowercase()] = headers.values(headerName)
            }
        }
        return headerMap
    }

    object PATH {
        const val INTRO                 = "exhibition/v1/intro/app/info"
        const val LF_STORE              = "exhibition/v1/intro/app/lfStore"
        const val INFO                  = "login/v1/info"
        const val LOGOUT                = "login/v1/logout"
        const val PUSH_AGREEMENT        = "member/v1/apps/push/agreement"
        const val NIGHT_PUSH_AGREEMENT  = "member/v1/apps/push/agreement/night"
        const val PUSH_MILEAGE          = "member/v1/apps/push/mileage"
        const val AUTO_LOGIN            = "login/v1/app/auto"
        const val AUTO_LOGIN_SESSION    = "login/v1/app/session/auto"
        /**
         * The {productCode} placeholder is not filled in anywhere in this class.
         */
        const val PRODUCT_CHECK         = "product/detail/v1/sale-check/{productCode}"
        const val BIOMETRICS            = "member/v1/apps/biometrics"
        const val CHECK_BIOMETRICS      = "member/v1/apps/biometrics/duplicate-check"
        const val CHECK_FIRST_PURCHASE  = "exhibition/v1/intro/firstPurchase"
        const val AUTH_TOKEN_LOGIN      = "member/v1/apps/auth-token"
        const val SERVER_LOGGING        = "common/v1/logging"
        const val WIDGET                = "exhibition/widget/v1"
    }

    /**
     * server is read from GalriDorData.serverUrl once, when the enum is first initialized. Later
     * changes to serverUrl do not reach these entries.
     */
    enum class API(
        val server  : String,
        val path    : String
    ) {
        INTRO                   (GalriDorData.serverUrl, PATH.INTRO),
        LF_STORE                (GalriDorData.serverUrl, PATH.LF_STORE),
        AUTO_LOGIN              (GalriDorData.serverUrl, PATH.AUTO_LOGIN),
        AUTO_LOGIN_SESSION      (GalriDorData.serverUrl, PATH.AUTO_LOGIN_SESSION),
        INFO                    (GalriDorData.serverUrl, PATH.INFO),
        LOGOUT                  (GalriDorData.serverUrl, PATH.LOGOUT),
        PUSH_MILEAGE            (GalriDorData.serverUrl, PATH.PUSH_MILEAGE),
        PRODUCT_CHECK           (GalriDorData.serverUrl, PATH.PRODUCT_CHECK),
        GET_PUSH_AGREEMENT      (GalriDorData.serverUrl, PATH.PUSH_AGREEMENT),
        /**
         * Shares its path with GET_PUSH_AGREEMENT, so only the enum entry tells the two apart.
         */
        SET_PUSH_AGREEMENT      (GalriDorData.serverUrl, PATH.PUSH_AGREEMENT),
        SET_NIGHT_PUSH_AGREEMENT(GalriDorData.serverUrl, PATH.NIGHT_PUSH_AGREEMENT),
        REG_BIOMETRIC           (GalriDorData.serverUrl, PATH.BIOMETRICS),
        DEL_BIOMETRIC           (GalriDorData.serverUrl, PATH.BIOMETRICS),
        CHECK_BIOMETRIC         (GalriDorData.serverUrl, PATH.CHECK_BIOMETRICS),
        CHECK_FIRST_PURCHASE    (GalriDorData.serverUrl, PATH.CHECK_FIRST_PURCHASE),
        AUTH_TOKEN_LOGIN        (GalriDorData.serverUrl, PATH.AUTH_TOKEN_LOGIN),
        SERVER_LOGGING          (GalriDorData.serverUrl, PATH.SERVER_LOGGING),
        WIDGET                  (GalriDorData.serverUrl, PATH.WIDGET),
    }

    /** PCID 쿠키가 저장될 때까지 1초 간격으로 최대 50회 재확인 */
    suspend fun waitForPcid(needPcid : Boolean) : Boolean {
        // Callers that do not need a PCID skip all polling.
        if (!needPcid) return true
        var retryCount = 0
        while (true) {
            val webCookie = CookieUtil.getWebCookie()
            if (webCookie.isExist()) {
                // Each round copies a non-empty web PCID cookie into shared preferences.
                CookieUtil.getCookies(webCookie)["PCID"]?.let {
                    if (it.isExist()) {
                        LFShared.instance?.setString("PCID", it)
                    }
                }
            }
            val pcid = LFShared.instance?.getString("PCID", "")
            // A PCID already in preferences returns true on the first pass without any delay, even
            // when no web cookie exists.
            if (retryCount < 50 && pcid.isNotExist()) {
                delay(1000)
                retryCount++
            } else {
                return pcid.isExist()
            }
        }
    }
}
