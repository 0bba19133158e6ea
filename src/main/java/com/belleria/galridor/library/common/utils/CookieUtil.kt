/*
 * Reads, writes and deletes Android WebView cookies for the single web host parsed from
 * GalriDorData.Web.domain. Every write and read goes through CookieManager against cookieDomain,
 * and most writes end with flush so the change is persisted. getCookies turns a "name=value;
 * name=value" string into a map, which getValue, getAuthorizeKey and the fallback path of
 * deleteAllCookieExceptList use. Deletion writes an empty value with an Expires date in the past.
 * If the configured domain changes after this object loads, initialize() must run before any other
 * call, or cookies keep going to the old host.
 */
package com.belleria.galridor.library.common.utils

import android.net.Uri
import android.webkit.CookieManager

import androidx.webkit.CookieManagerCompat
import androidx.webkit.WebViewFeature

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.manager.GalriDorData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object CookieUtil {
    private const val TAG = "CookieUtil"

    /**
     * Parsed once when the object is first used. initialize() parses it again.
     */
    private var cookieHost = Uri.parse(GalriDorData.Web.domain).host
    var cookieDomain = "https://$cookieHost"

    /**
     * These names are always added to the keep list in deleteAllCookieExceptList, whatever the
     * caller passes.
     */
    private val protectedCookieNames = arrayOf(
        "WL_APP_INFO",
        "adid",
        "kioskYN",
        "storeCode"
    )

    /**
     * Date(0) is the Unix epoch, so this gives an HTTP-style GMT date long past, and a cookie set
     * with it expires at once. Locale.US keeps the day and month names in English.
     */
    private val expiredDate: String = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }.format(Date(0))

    fun initialize() {
        cookieHost = Uri.parse(GalriDorData.Web.domain).host
        cookieDomain = "https://$cookieHost"
    }

    fun flushCurrentCookie() {
        getWebCookie()
        CookieManager.getInstance().flush()
    }

    fun getAuthorizeKey(cookie: String?): String {
        return getValue(cookie, "LATC")
    }

    fun getCookies(cookieString: String?): Map<String, String> {
        val cookieMap = HashMap<String, String>()
        if (cookieString.isNotExist()) return cookieMap

        // Splits only on "; " exactly. Pairs joined by ";" with no space stay as one unit. For
        // example, "a=1; LATC=\"x=y\"" becomes {a=1, LATC=x=y}.
        val splitTokenUnit = cookieString!!.split("; ")
        if (splitTokenUnit.isExist()) {
            for (unit in splitTokenUnit) {
                // Pairs that do not split into exactly two parts are skipped. Only the first '='
                // splits, so a value may contain '='. "a=" still counts, with an empty value.
                val cookieUnit = unit.split("=", limit = 2)
                if (cookieUnit.size == 2) {
                    // A duplicate name overwrites the earlier one, so the last occurrence wins.
                    when (cookieUnit[0]) {
                        "LATC" -> {
                            cookieMap[cookieUnit[0]] = cookieUnit[1].replace("\"", "")
                        }
                        else -> cookieMap[cookieUnit[0]] = cookieUnit[1]
                    }
                }
            }
        }
        return cookieMap
    }

    fun getValue(cookieString: String?, key: String?): String {
        // An absent key, like a null or empty input, returns "", so callers cannot tell a missing
        // cookie from an empty one.
        if (cookieString.isNotExist() || key.isNotExist()) return ""
        return getCookies(cookieString)[key]?.toString() ?: ""
    }

    /**
     * ## 설명
     * cookie 를 삭제하기 위한 멤버함수 <br>
     * ## preconditions
     * cookie 의 키값이 필요<br>
     * cookie 삭제 후 서버, flushing 필요 시에만 flush 포함
     * @param key 삭제하고자 하는 cookie 명
     * @param setFlush flushing 필요 시 사용 default - true
     */
    fun deleteCookie(key: String, setFlush: Boolean = true) {
        LogUtil.e(
            TAG,
            "deleteCookie : $key / cookieDomain : $cookieDomain, domain : $cookieHost"
        )

        // A delete only replaces a cookie stored under the same domain. These three calls cover
        // the web host's domain written with a leading dot, the bare host and a host-only cookie,
        // so the key is gone however it was first set.
        CookieManager.getInstance()
            .setCookie(cookieDomain, "$key=; Expires=$expiredDate; Domain=.$cookieHost;")
        CookieManager.getInstance()
            .setCookie(cookieDomain, "$key=; Expires=$expiredDate; Domain=$cookieHost;")
        CookieManager.getInstance()
            .setCookie(cookieDomain, "$key=; Expires=$expiredDate;")

        // Passing false lets a caller that deletes many keys, as setWebCookie(map) does, flush
        // only once at the end.
        if (setFlush) {
            CookieManager.getInstance().flush()
        }
    }

    fun deleteAllCookieExceptList(exceptions: List<String>?) {
        LogUtil.d(TAG, "deleteAllCookieExceptList()")

        // The keep list is the caller's exceptions plus the protected names, with no duplicates.
        // Null exceptions keep only the protected names.
        val cookiesToKeep = mutableListOf<String>()
        exceptions?.let {
            cookiesToKeep.addAll(it)
        }
        protectedCookieNames.forEach { cookieName ->
            if (cookiesToKeep.contains(cookieName).not()) {
                cookiesToKeep.add(cookieName)
            }
        }

        // getCookieInfo returns full cookie strings with their attributes, which can be set again
        // as they are. The fallback string from getWebCookie carries only name=value pairs.
        val allCookies = if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_COOKIE_INFO)) {
            LogUtil.d(TAG, "feature GET_COOKIE_INFO is supported.")
            CookieManagerCompat.getCookieInfo(CookieManager.getInstance(), cookieDomain)
        } else {
            LogUtil.d(TAG, "feature GET_COOKIE_INFO is NOT supported.")
            null
        }

        // This branch also runs when getCookieInfo is supported but returns nothing. Each unkept
        // name is expired with the same three domain forms that deleteCookie uses, with one flush
        // at the end.
        if (allCookies.isNullOrEmpty()) {
            val allCookieMap = getCookies(getWebCookie())
            LogUtil.d(TAG, "Cookie size : ${allCookieMap.keys.size}")
            LogUtil.d(TAG, "expires Date : $expiredDate")
            for (cookieName in allCookieMap.keys) {
                if (cookiesToKeep.contains(cookieName)) {
                    LogUtil.d(TAG, "keep cookie : $cookieName")
                } else {
                    LogUtil.d(TAG, "delete cookie : $cookieName")
                    CookieManager.getInstance()
                        .setCookie(
                            cookieDomain,
                            "$cookieName=; Expires=$expiredDate; Domain=.$cookieHost;"
                        )
                    CookieManager.getInstance()
                        .setCookie(
                            cookieDomain,
                            "$cookieName=; Expires=$expiredDate; Domain=$cookieHost;"
                        )
                    CookieManager.getInstance()
                        .setCookie(
                            cookieDomain,
                            "$cookieName=; Expires=$expiredDate;"
                        )
                }
            }
            CookieManager.getInstance().flush()
        } else {
            val fullCookieList = mutableListOf<String>()

            if (cookiesToKeep.isNotEmpty()) {
                cookiesToKeep.forEach { cookieKeys ->
                    LogUtil.d(TAG, "should keep : $cookieKeys")
                    // Only the first entry starting with "name=" is kept for each name. The
                    // trailing '=' stops "adid" from also matching a cookie such as "adidX".
                    for (cookie in allCookies) {
                        if (cookie?.startsWith("$cookieKeys=") == true) {
                            fullCookieList.add(cookie)
                            break
                        }
                    }
                }
            }
            // after clearing everything, restore the cookies that must be kept
            CookieManager.getInstance().removeAllCookies {
                // removeAllCookies is asynchronous and clears cookies for every host, not only
                // cookieDomain. Restoring inside the callback keeps the clear from wiping the
                // restored cookies. They are set back only under cookieDomain.
                fullCookieList.forEach { cookie ->
                    CookieManager.getInstance().setCookie(cookieDomain, cookie)
                }
                CookieManager.getInstance().flush()
            }
        }
    }

    fun setWebCookie(key: String, value: String) {
        try {
            // The leading dot makes the cookie apply to subdomains of the host, and Path=/ makes
            // it apply on every path. Exceptions are only printed, and the flush below still runs.
            CookieManager.getInstance()
                .setCookie(cookieDomain, "$key=$value; Domain=.$cookieHost; Path=/")
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CookieManager.getInstance().flush()
    }

    fun setWebCookie(cookieMap: HashMap<String, String>) {
        for (key in cookieMap.keys) {
            try {
                // An empty value means the key is deleted instead of set. Deletes are not flushed
                // one by one, because the single flush after the loop covers them.
                if (cookieMap[key]?.length == 0) {
                    deleteCookie(key, false)
                } else {
                    CookieManager.getInstance().setCookie(cookieDomain, "$key=${cookieMap[key]}; Domain=.$cookieHost; Path=/")
                }
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        CookieManager.getInstance().flush()
    }

    /**
     * Returns "" when the host has no cookies or the call throws, so getCookies then yields an
     * empty map.
     */
    fun getWebCookie(): String = try {
        CookieManager.getInstance().getCookie(cookieDomain) ?: ""
    } catch (e: UnsupportedOperationException) {
        ""
    } catch (e: Exception) {
        ""
    }
}
