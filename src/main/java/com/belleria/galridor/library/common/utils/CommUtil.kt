/*
 * Collects stateless helpers that the app's screens and web views call for URL classification and
 * rewriting, date and number formatting, dialogs, intents, view animation and capture, and
 * script-driven navigation inside a web view. Most URL checks reduce both sides through
 * stripScheme and the configured web domain, then compare the remaining text, so
 * pathContainsWithoutId and checkIfToBeUrl underlie the compare, convert and load helpers. The
 * only mutable state is the cached advertising id. Cache and storage eviction rely on a pair of
 * calls sharing a preference key: a save method stores a parsed time, and the matching check later
 * compares a new time against it.
 */
package com.belleria.galridor.library.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import org.json.JSONObject

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.parseLong
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.part.BaseWebView

import app.action.ImageShareTask

import java.sql.Timestamp
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

import kotlin.math.abs

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 기타 공용 유틸 함수 모음
 */
object CommUtil {

    /** Google API AdvertisementID 캐시용 */
    private var advertisingId: String? = null

    /**
     * 뷰 알파 애니메이트 효과
     *
     * @param isOnShow true: 보여지는 애니메이션 / false: 사라지는 애니메이션
     */
    fun alphaAnimate(
        context: Context?,
        targetView: View,
        duration: Long = 200L,
        isOnShow: Boolean = true
    ) {
        // A finished or missing activity gets no animation, so a view whose screen is closing is
        // never touched.
        if (!isAliveActivity(context)) {
            return
        }

        // An AppCompatActivity's own scope cancels the animation start when that screen is
        // destroyed; any other context falls back to the application-wide scope.
        val lifecycleScope = if (context is AppCompatActivity) {
            context.lifecycleScope
        } else {
            GalriDorApplication.getLifecycleScope()
        }

        lifecycleScope.launch {
            // The start alpha is set and the view made visible before animating, so a fade-in
            // starts from fully transparent and a fade-out from fully opaque, whatever state the
            // view was in.
            targetView.alpha = if (isOnShow) 0f else 1f
            targetView.visible()
            // withLayer renders the view in a hardware layer only for the duration of the alpha
            // change.
            ViewCompat.animate(targetView).alpha(if (isOnShow) 1f else 0f)
                .setDuration(duration).withLayer().setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {}

                    override fun onAnimationEnd(view: View) {
                        // The end callback can arrive after the screen closed, so the activity is
                        // checked again before the final state is applied.
                        if (!isAliveActivity(context)) {
                            return
                        }

                        if (isOnShow) {
                            targetView.alpha = 1f
                            targetView.visible()
                        } else {
                            targetView.alpha = 0f
                            // A fade-out ends with gone, so the hidden view also gives up its
                            // layout space rather than staying invisible but present.
                            targetView.gone()
                        }
                    }

                    override fun onAnimationCancel(view: View) {}
                })
        }
    }

    /**
     * Android O 이상에서 뷰 영역 캡처
     */
    fun capture(view: View, activity: Activity, callback: (bitmap: Bitmap) -> Unit) {
        // PixelCopy's window variant needs Android O, so older devices get no callback at all.
        if (!DeviceUtil.isOverO()) {
            return
        }

        val window = activity.window
        if (window != null) {

            // The bitmap matches the view's current size, so it must already be laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val locationOfViewInWindow = IntArray(2)

            // The view's window coordinates become the source rectangle; for a view at (10, 50) of
            // size 100x40 the copy area is (10, 50, 110, 90).
            view.getLocationInWindow(locationOfViewInWindow)

            val listener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    // The callback runs only on success, on the main thread through the handler
                    // below; a failed copy is silent.
                    callback(bitmap)
                }
            }
            // Make the request to copy.
            try {
                PixelCopy.request(
                    window,
                    Rect(
                        locationOfViewInWindow[0],
                        locationOfViewInWindow[1],
                        locationOfViewInWindow[0] + view.width,
                        locationOfViewInWindow[1] + view.height
                    ),
                    bitmap,
                    listener,
                    Handler(Looper.getMainLooper())
                )
            } catch (exception: IllegalArgumentException) {
                // PixelCopy rejects an invalid window or rectangle with this exception, which is
                // printed and otherwise ignored.
                exception.printStackTrace()
            }
        }
    }

    /**
     * to-be url 인지 확인
     *
     * @param url 확인할 url
     *
     * @return Boolean true: to-be url / false: to-be url 아님
     */
    fun checkIfToBeUrl(url: String?): Boolean {
        var isToBeUrl = false
        if (url != null) {
            val lowerCaseUrl = url.lowercase()
            // Both sides lose their scheme, so an http and an https form of the same address give
            // the same answer; only the lowercased URL is tested against the prefix domain plus
            // "app".
            isToBeUrl = stripScheme(lowerCaseUrl).startsWith(stripScheme("${GalriDorData.Web.domain}app"))
        }
        return isToBeUrl
    }

    /**
     * 두개의 url 호스트 비교
     */
    fun compareHost(targetUrl: String?, criteriaUrl: String?): Boolean {
        // A null or non-existent URL on either side yields false before any parsing.
        if (!targetUrl.isNotExist() && !criteriaUrl.isNotExist()) {

            val targetUri = Uri.parse(targetUrl!!)
            val criteriaUri = Uri.parse(criteriaUrl!!)

            val targetHost = targetUri.host?.lowercase()
            val criteriaHost = criteriaUri.host?.lowercase()

            // Relative URLs have no host, so two of them compare equal because both hosts are
            // null.
            return targetHost == criteriaHost
        } else {
            return false
        }
    }

    /**
     * 메인 url 인지 비교
     *
     * @param url 확인할 url
     * */
    fun compareMainUrl(url: String?): Boolean {
        // The query part is cut off first; for "X?a=1" only "X" is lowercased and compared.
        val urlTrim = if (url != null && url.contains("?")) {
            url.substring(0, url.indexOf("?")).lowercase()
        } else {
            url?.lowercase()
        }

        // An exact match with the domain, the web host, or domain plus "app" with or without a
        // trailing slash counts, and failing those, a path containing the main-menu template does.
        return (urlTrim == GalriDorData.Web.domain || urlTrim == GalriDorData.Web.webHost ||
                urlTrim == "${GalriDorData.Web.domain}app" ||
                urlTrim == "${GalriDorData.Web.domain}app/") ||
                pathContainsWithoutId(url, GalriDorData.Web.Url.MAIN_MENU_PAGE.url)
    }

    /**
     * 상세페이지 비교
     *
     * @param currentPageUrl 확인할 url
     * */
    fun compareProductDetailUrl(currentPageUrl: String?) =
        pathContainsWithoutId(currentPageUrl, GalriDorData.Web.Url.PRODUCT_NORMAL_DETAIL.url) ||
                pathContainsWithoutId(currentPageUrl, GalriDorData.Web.Url.PRODUCT_NORMAL_DETAIL_OLD.url)

    /**
     * 더라이브 url 인지 확인
     *
     * @param url 확인할 url
     *
     * @return Boolean true: 더라이브 url / false: 더라이브 url 아님
     */
    fun compareTheLiveUrl(url: String?): Boolean {
        // Matches when the URL's path, after domain and scheme are removed, contains the live-page
        // template with any "{id}" placeholder removed.
        return pathContainsWithoutId(url, GalriDorData.Web.Url.THE_LIVE.url)
    }

    /**
     * 웹뷰에 HTTP 로 넘어 왔을경우 HTTPS 로 치환
     */
    fun convertHttpToHttps(url: String?): String? {
        var resUrl = url
        val lowerCaseUrl = url?.lowercase()
        if (lowerCaseUrl != null && lowerCaseUrl.startsWith("http://")) {
            resUrl = "https://${url!!.substring(7)}"
        }

        return resUrl
    }

    /**
    * 구 상품 상세 url을 to-be 용 상세 url로 변환
    * */
    fun convertProductUrlToToBe(url: String?): String? {
        // A null URL stays null; a URL not matching the old detail template is returned unchanged.
        if (url == null) {
            return null
        }

        var toBeUrl: String? = url
        if (pathContainsWithoutId(url, GalriDorData.Web.Url.PRODUCT_NORMAL_DETAIL_OLD.url)) {
            val oldUrl = url.toUri()

            val oldQueryNames = oldUrl.queryParameterNames
            val stringBuilder = StringBuilder()
            // Removing "{id}" leaves the new template's prefix, to which the old PROD_CD value is
            // appended as the id.
            val urlFormat = GalriDorData.Web.Url.PRODUCT_NORMAL_DETAIL.url.replace("{id}", "")
            stringBuilder.append(urlFormat)
            stringBuilder.append(oldUrl.getQueryParameter("PROD_CD"))
            stringBuilder.append("?")
            // Every other query parameter except PROD_CD and cmd is carried over, encoded, each
            // preceded by "&"; "?PROD_CD=7&cmd=x&a=b" becomes the prefix plus "7?&a=b".
            oldQueryNames.forEach {
                if (it != "PROD_CD" && it != "cmd") {
                    stringBuilder.append("&")
                    stringBuilder.append("${Uri.encode(it)}=${Uri.encode(oldUrl.getQueryParameter(it))}")
                }
            }

            toBeUrl = stringBuilder.toString()
        }

        return toBeUrl
    }

    /**
     * String 을 형식에 맞춰 Timestamp 로 변환
     *
     * @param format 원하는 형식 string 값(default: yyyy-MM-dd HH:mm:ss)
     *
     * @return 형식에 맞춰 변환된 값 또는 null 값
     */
    fun convertStringToTimestamp(
        strDate: String?,
        format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
    ): Timestamp? {
        // Null input and unparsable text both yield null; a parse error is swallowed.
        if (strDate == null) {
            return null
        }

        var timestamp: Timestamp? = null
        try {
            // The default format is created per call, so each call parses with its own
            // SimpleDateFormat instance.
            val date = format.parse(strDate) ?: return null
            timestamp = Timestamp(date.time)
        } catch (ignore: Exception) {
        }

        return timestamp
    }

    /**
     * Timestamp 타입의 string 을 date 형으로 변환 (yyyyMMdd)
     */
    fun convertTimestampToString(time: String?): String {
        if (time == null) {
            return ""
        }

        var result = ""
        // The text must be epoch milliseconds; anything that does not parse, marked by -1, gives
        // an empty string.
        val timestamp = time.parseLong(-1L)
        if (timestamp != -1L) {
            // Formatting uses the device time zone, so the same milliseconds can give a different
            // day on another device.
            result = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date(timestamp))
        }
        return result
    }

    /**
     * Int 형 숫자를 콤마 형태의 문자열로 변환
     */
    fun formatIntWithCommas(number: Int): String {
        var result = number.toString()
        try {
            // Grouping follows the default locale; in an English locale 1234567 gives "1,234,567",
            // and on any exception the plain digits are returned.
            result = NumberFormat.getIntegerInstance().format(number)
        } catch (e: Exception) {
            result = number.toString()
        }
        return result
    }

    /**
     * 광고 아이디값을 리턴
     *
     * @return result
     */
    fun getAdvertisingId(): String? {
        val context = GalriDorApplication.instance?.applicationContext

        return if (context != null) {
            // Only a non-null id is kept, so a failed or empty lookup is retried on the next call.
            if (advertisingId == null) {
                advertisingId = try {
                    // The advertising id lookup blocks, so callers are expected to be off the main
                    // thread; any exception, including the one thrown on the main thread, is
                    // logged and turns into null.
                    AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
                } catch (e: Exception) {
                    LogUtil.e("CommUtil", "getAdvertisingId() exception = $e")
                    null
                }
            }
            advertisingId
        } else {
            // Without an application instance no lookup happens and nothing is cached.
            null
        }
    }

    /**
     * 외부 앱에서 딥링크 실행시 원하는 url 을 전달하는데 딥링크 호출자가 실행을 원하는 경로의 url 값을 반환
     *
     * @return 요청 경로 + 파라미터 문자열
     */
    fun getBridgeUrl(i: Intent): String? {
        // An intent without data has no target, so null is returned.
        val uri = i.data ?: return null

        val scheme = uri.scheme //스키마
        val host = uri.host //호스트
        val path = uri.path //패스
        val query = uri.query //파라미터

        LogUtil.d("scheme: $scheme")
        LogUtil.d("host: $host")
        LogUtil.d("path: $path")
        LogUtil.d("query: $query")

        // Scheme and host are only logged and dropped; a URI with path "/item/5" and query "a=1"
        // gives "item/5?a=1", and one with neither gives an empty string.
        return "${path?.removePrefix("/") ?: ""}${query?.let { "?$it" } ?: ""}"
    }

    /**
     * 변경받은 날짜와 현재시간과 차이나는 몇일 차이인지 구함
     */
    fun getDateBetween(startDate: String?, curDate: String?, dateFormat: String): Int {
        var diffDays = 0
        if (startDate == null) {
            // A missing date on either side counts as zero days.
            return 0
        }

        if (curDate == null) {
            return 0
        }

        try {
            val sdf: DateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
            val fromDate = sdf.parse(startDate)
            val toDate = sdf.parse(curDate)
            // The millisecond difference is divided by 86,400,000 and truncated, so a 36-hour gap
            // (129,600,000 ms) gives 1; the sign is then dropped, so order does not matter.
            diffDays = ((fromDate.time - toDate.time) / (24 * 60 * 60 * 1000)).toInt()
            if (diffDays < 0) {
                diffDays = abs(diffDays)
            }
        } catch (e: Exception) {
        }

        // A parse failure leaves the result at zero, the same value as a same-day pair.
        return diffDays
    }

    /** 기본 AlertDialog 리턴 */
    fun getDefaultAlertDialog(
        context: Context?, message: String, posBtnName: String,
        posBtnFunc: (() -> Unit)? = null, negBtnName: String? = null, negBtnFunc: (() -> Unit)? = null,
        isCancelable: Boolean = false
    ): AlertDialog? {
        if (context == null) {
            return null
        }

        // The app's dialog theme is applied; the negative button is added only when a name is
        // given.
        val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme).apply {
            setMessage(message)
            setPositiveButton(posBtnName) { _, _ -> posBtnFunc?.invoke() }
            if (negBtnName != null) {
                setNegativeButton(negBtnName) { _, _ -> negBtnFunc?.invoke() }
            }
        }.create()

        // Cancelable defaults to false, so back and outside taps do not dismiss the dialog; the
        // dialog is returned unshown and the caller must show it.
        alertDialog.setCancelable(isCancelable)

        return alertDialog
    }

    /**
     * 기본 시스템에 있는 UserAgent 값 가져오기
     */
    fun getDefaultUserAgent(context: Context): String? {
        var userAgent: String? = null
        try {
            // The static lookup needs no view; if it throws, a temporary WebView is created only
            // to read its user-agent string.
            userAgent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            try {
                val webView = WebView(context)
                userAgent = webView.settings.userAgentString
                // The temporary WebView is destroyed right after reading, and null is returned if
                // both attempts fail.
                webView.destroy()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return userAgent
    }

    /**
     * url 에서 path 값만 추출
     */
    fun getPath(url: String?): String? {
        return if (url == null) {
            null
        } else {
            url.replace("http://", "https://").replace("${GalriDorData.Web.domain}app", "")
        }
    }

    /**
     * 상품상세 url에서 productCd 값만 파싱하여 return
     */
    fun getProductCd(url: String?): String? {
        // The template's path with "{id}" removed is cut out of the URL's path; for a template
        // path "/p/{id}" and a URL path "/p/123" the result is "123", and a template without a
        // path gives null.
        return url?.toUri()?.path
            ?.replace(GalriDorData.Web.Url.PRODUCT_NORMAL_DETAIL.url.toUri().path?.replace("{id}", "") ?: return null, "")
    }

    /**
     * 랜덤 문자열 생성
     *
     * @param length 만들 String 길이
     *
     * @return 만들어진 String 결과값
     */
    fun getRandomString(length: Int): String {
        val builder = StringBuilder()
        val random = Random()

        // A length of zero or less gives an empty string.
        for (i in 0 until length) {
            // Each character is a digit, a lowercase letter or an uppercase letter, picked by the
            // remainder of a draw modulo 3.
            when (random.nextInt(100) % 3) {
                0 -> builder.append(random.nextInt(10).toString())
                1 -> {
                    // 97 plus a remainder below 26 stays within 'a' to 'z'; the uppercase branch
                    // uses 65 for 'A' to 'Z'.
                    builder.append((97 + random.nextInt(100) % 26).toChar())
                }
                2 -> {
                    builder.append((65 + random.nextInt(100) % 26).toChar())
                }
            }
        }

        return builder.toString()
    }

    /**
     * 오늘날짜 문자열로 가져오기
     */
    fun getTodayDateString(format: String): String {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        // The current time is formatted in the default locale and device time zone with the
        // caller's pattern.
        val date = Calendar.getInstance().time
        return dateFormat.format(date)
    }

    /**
     * 이미지 url 인지 확인하는 함수
     *
     * @param url 확인할 url
     *
     * @return True: 이미지 url 임 / False: 이미지 url 이 아님
     */
    fun isImageUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }

        val lowerCaseUrl = url.lowercase()

        // The extension can appear anywhere, so "x.php?f=a.png" counts, while a name like "A.JPEG"
        // does not, because only the three listed extensions are checked.
        return lowerCaseUrl.contains(".jpg") || lowerCaseUrl.contains(".png") || lowerCaseUrl.contains(".gif")
    }

    /**
     * 현재 시간을 기준으로 캐시를 클리어 해야 하는지 여부 반환(날짜 포멧: yyyyMMddHHmm)
     *
     * @param newDate 새로운 날짜 값 (삭제 날짜)
     *
     * @return True: 캐시를 삭제해야함 / False: 삭제 불필요
     */
    fun isNeedToClearCache(newDate: String?): Boolean {
        if (newDate == null) {
            return false
        }

        var needEvict = false

        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA)
        try {
            val newTime = simpleDateFormat.parse(newDate).time
            // The stored time defaults to 0, so the first valid past date always asks for
            // eviction.
            val record = LFShared.instance?.getLong("KEY_CACHE_EVICT_DATE", 0L) ?: 0L

            LogUtil.d("CommUtil", "isNeedToClearCache() ::: now : ${System.currentTimeMillis()}, " +
                "new : $newTime, old : $record")

            // Eviction is needed only when the new time is later than the recorded one and has
            // already been reached; with a record R and a new time R+60,000 ms, true comes once
            // the clock passes R+60,000.
            if ((newTime > record) && (System.currentTimeMillis() >= newTime)) {
                needEvict = true
            }
        } catch (e: Exception) {
        }

        // Unparsable input gives false, and the caller must save the date with
        // saveAppCacheClearDate after clearing, or the same date keeps returning true.
        return needEvict
    }

    /**
     * 현재 시간을 기준으로 리액트 스토리지를 클리어 해야 하는지 여부 반환(날짜 포멧: yyyyMMddHHmm)
     *
     * @param newDate 새로운 날짜 값 (삭제 날짜)
     *
     * @return True: 스토리지를 삭제해야함 / False: 삭제 불필요
     */
    fun isNeedToClearStorage(newDate: String?): Boolean {
        if (newDate == null) {
            return false
        }

        var needEvict = false

        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA)
        try {
            val newTime = simpleDateFormat.parse(newDate).time
            // The same rule as the cache check, but against the storage key written by
            // saveReactStorageClearDate.
            val record = LFShared.instance?.getLong("KEY_QUERY_EVICT_DATE", 0L) ?: 0L

            LogUtil.d("CommUtil", "isNeedToClearStorage() ::: now : ${System.currentTimeMillis()}, " +
                "new : $newTime, old : $record")

            // A new time equal to the stored one gives false, so saving the date after clearing
            // stops repeated clears.
            if ((newTime > record) && (System.currentTimeMillis() >= newTime)) {
                needEvict = true
            }
        } catch (e: Exception) {
        }

        return needEvict
    }

    /**
     * 리액트 웹 url 로드
     *
     * @param webView 부모뷰
     * @param url 이동할 url
     * @param state 상태 값
     * @param forceReplace 강제 replace 여부
     */
    fun loadReactUrl(webView: BaseWebView?, url: String?, state: String? = null, forceReplace: Boolean = false) {
        // A null URL does nothing, while a null webView still runs the checks but loads nothing.
        if (url == null) {
            return
        }

        // A replace rather than a push is used when forced, or when a reusable web view has not
        // loaded a page yet, so the first page adds no history entry.
        val isRefreshOfLoadUrl = if (forceReplace ||
            (webView != null && webView.isReusableWebView && webView.isNotLoaded)
        ) {
            true
        } else {
            false
        }

        // Only to-be URLs go through the page's own navigation functions; any other URL is loaded
        // directly.
        if (checkIfToBeUrl(url)) {
            val urlPath = getPath(url)

            // The fallback script either replaces the current history entry or assigns a new
            // location, with the URL quoted as a JavaScript string literal.
            val jScriptLoadUrl = if (isRefreshOfLoadUrl) {
                "window.location.replace(${jsString(url)})"
            } else {
                "window.location.href = ${jsString(url)}"
            }

            // navigateLFApp 첫번째 파라미터가 path 두번째 파라미터가 새로고침 여부 세번째가 상태 값
            val functionName = "(${jsString(urlPath)}, $isRefreshOfLoadUrl, $state)"

            // The web view is marked as loaded before the script runs, so later calls take the
            // non-replacing path unless forced.
            webView?.isNotLoaded = false

            // When the error-screen element is absent, the script prefers advancedNavigateLFApp,
            // then navigateLFApp, and only then changes location; state is inserted as given, so
            // null becomes the literal null.
            val functionScript = """(function() {
                        |if (!document.getElementById('multiWebviewErrorScreen')) {
                            if (!!window.advancedNavigateLFApp) {
                                |window.advancedNavigateLFApp$functionName;
                                |return false;
                            |} else if (!!window.navigateLFApp) {
                                |window.navigateLFApp$functionName; 
                                |return $isRefreshOfLoadUrl;
                            |} else {
                                |$jScriptLoadUrl;
                                |return false;
                            |}
                        |} else {
                            |$jScriptLoadUrl; 
                            |return false;
                        |} 
                    |})();""".trimMargin()

            LogUtil.d("loadReactUrl", functionScript)

            // The script's return value is only logged; nothing else depends on it.
            webView?.evaluateJavascript(functionScript) { result ->
                LogUtil.d("loadReactUrl", "result : $result, url : ${webView.url}")
            }
        } else {
            // Non to-be URLs bypass the scripts and the loaded flag entirely.
            webView?.loadUrl(url)
        }
    }

    /** The text as a quoted JavaScript string; slashes stay unescaped, so the script shows the URL as is. */
    private fun jsString(text: String?) = JSONObject.quote(text).replace("\\/", "/")

    /**
     * 길이가 긴 숫자를 콤마 형태를 포멧 변환
     * ex) 1234567 -> 1,234,567
     */
    fun numberFormat(price: Int): String {
        // Same locale grouping as formatIntWithCommas, but with the general number instance and an
        // empty string when formatting yields nothing.
        val formatString = NumberFormat.getInstance().format(price)
        return if (formatString.isNotExist()) {
            ""
        } else {
            formatString
        }
    }

    // region util
    /**
     * 두개의 페이지 경로와 파라미터를 비교 (TargetUrl 이 compareUrl 을 포함하고 있는지 검사)
     *
     * @param targetUrl 기준 URL
     * @param compareUrl 비교 URL
     *
     * @return 포함 여부
     */
    fun pathContainsWithoutId(targetUrl: String?, compareUrl: String?): Boolean {
        val target = stripScheme(targetUrl).replace(
            stripScheme(GalriDorData.Web.domain), ""
        ).replace("{id}", "")

        val compare = stripScheme(compareUrl).replace(
            stripScheme(GalriDorData.Web.domain), ""
        ).replace("{id}", "")

        // An empty side is never a match, so a template equal to the bare domain matches nothing.
        return if (target.isNotExist() || compare.isNotExist()) {
            false
        } else {
            // The test is a plain substring check, so the template can match anywhere in the
            // remaining text, including the query.
            target.contains(compare)
        }
    }

    /**
     * 새로운 App Cache Clear 시간값을 쉐어드에 등록
     *
     * @param date ex) 202106141700, 현재값과 비교후 캐시초기화를 진행
     */
    fun saveAppCacheClearDate(date: String) {
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA)

        try {
            // The date is stored as epoch milliseconds, which is what isNeedToClearCache reads
            // back from the same key.
            val newTime = simpleDateFormat.parse(date).time

            LogUtil.d("CommUtil", "saveAppCacheClearDate() ::: $newTime")

            // An unparsable date writes nothing, leaving the previous record in place.
            LFShared.instance?.setLong("KEY_CACHE_EVICT_DATE", newTime)
        } catch (e: Exception) {
        }
    }

    /**
     * 새로운 리액트 스토리지 Clear 시간값을 쉐어드에 등록
     *
     * @param date ex) 202106141700, 현재값과 비교후 스토리지초기화를 진행
     */
    fun saveReactStorageClearDate(date: String) {
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA)

        try {
            val newTime = simpleDateFormat.parse(date).time

            LogUtil.d("CommUtil", "saveReactQueryClearDate() ::: $newTime")

            // The storage check reads this value back from the same key.
            LFShared.instance?.setLong("KEY_QUERY_EVICT_DATE", newTime)
        } catch (e: Exception) {
        }
    }

    /**
     * 해당 액션뷰 실행
     */
    fun sendToActionView(context: Context?, uriString: String?, errorUri: String? = null) {
        if (context == null) {
            return
        }

        try {
            // The URI is opened with ACTION_VIEW by whatever app handles it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
        } catch (anfe: ActivityNotFoundException) {
            // When no app handles it, the fallback URI is tried, and without a fallback nothing
            // happens.
            errorUri?.let {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 마켓으로 이동
     */
    fun sendToMarket(context: Context?) {
        // The market intent URI is tried first, and the full web URL is used when no app handles
        // it.
        sendToActionView(
            context,
            GalriDorConst.INTENT_MARKET_GALRIDOR,
            GalriDorConst.FULL_URL_MARKET_GALRIDOR
        )
    }

    /**
     * 인스타그램 공유 기능
     */
    fun shareToInstagram(activity: BaseActivity, imgUrl: String?, caption: String?) {
        if (imgUrl == null) {
            return
        }

        // Without a network nothing is shared.
        if (!DeviceUtil.checkNetworkWithToast()) {
            return
        }

        val mimeType = Ref.ObjectRef<String>().apply { element = "image/*" }
        val directory = Ref.ObjectRef<String>().apply { element = "" }

        // The task runs in the activity's lifecycle scope, so it is cancelled when that activity
        // is destroyed.
        activity.lifecycleScope.launch {
            ImageShareTask(imgUrl, mimeType, directory, activity, caption).run()
        }
    }

    /**
     * 프로토콜 스키마 제거 https://www.example.com -> www.example.com
     */
    fun stripScheme(url: String?): String {
        // Null or non-existent input gives an empty string.
        if (url.isNotExist()) return ""

        val lowerCaseHttp = "http://"
        val lowerCaseHttps = "https://"

        return when {
            url!!.lowercase().startsWith(lowerCaseHttp) -> {
                url.substring(lowerCaseHttp.length)
            }
            url.lowercase().startsWith(lowerCaseHttps) -> {
                url.substring(lowerCaseHttps.length)
            }
            else -> url
        }
    }

    /** 문자열 포함 여부 */
    fun stripSchemeContains(targetUrl: String?, stripedUrl: String?): Boolean {
        val stripString = stripScheme(targetUrl)
        // A null or empty target strips to an empty string, which every non-null stripedUrl
        // contains, so that case returns true.
        return stripedUrl == stripString || (stripedUrl?.contains(stripString) == true)
    }
    // endregion util
}
