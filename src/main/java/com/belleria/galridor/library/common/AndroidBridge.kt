/*
 * Acts as the JavaScript bridge that a shop web page calls into, turning page requests into native
 * actions such as login bookkeeping, navigation, launching other apps, analytics events and UI
 * changes. Each exposed method logs its call and then reads its argument either as a JSON object,
 * through parseJsonMap, or as a raw string. It then forwards the values to the host listener, to a
 * manager singleton, or to an action run on the activity's main-thread coroutine scope. WebView
 * runs these methods on its own background thread, so anything that touches views or the WebView
 * is launched onto a main-thread scope. When the fragment, activity or listener is gone, calls do
 * nothing.
 */
package com.belleria.galridor.library.common

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.lifecycle.lifecycleScope

import app.webview.bridge.CopyToClipboardAction
import app.webview.bridge.EvaluateScriptWithAuthAction
import app.webview.bridge.NavigateUpAfterLoginAction
import app.webview.bridge.OpenWebViewAction
import app.webview.bridge.ShowCaptureAction
import app.webview.bridge.logCookieInfo
import app.webview.bridge.navigateBackAfterLogin
import app.webview.bridge.sendJoinEvent

import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.common.logger.AppServerLogger
import com.belleria.galridor.datamodel.ClearWebViewData
import com.belleria.galridor.datamodel.PurchaseInfoModel
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.UserUtil
import com.belleria.galridor.library.eventbus.SessionStorageEvent
import com.belleria.galridor.manager.FacebookEventManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.manager.SnsLoginManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.widget.util.WidgetUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the fragment as a nullable var so it can be set to null while the WebView still exists;
 * every use goes through a safe call. The webview is the page that calls in, and its user agent
 * and URL are changed directly by some methods. The listener receives most UI requests.
 */
class AndroidBridge(var fragment: BaseWebViewFragment?, val webview: WebView, var listener: AndroidBridgeListener? = null) {

    val TAG: String = "AndroidBridge"

    /**
     * Exposes the same fragment under its base type, for helpers such as
     * TargetPageManager.sendTargetPage that take a BaseFragment.
     */
    val parentFragment: BaseFragment? get() = fragment
    /**
     * When true, openReusableWebView returns before reading its argument; no other method here
     * checks it.
     */
    var isLocked = false

    /**
     * Derived on each read from the fragment, so it becomes null once the fragment is detached or
     * has no MainActivity, and intent launches then silently do nothing.
     */
    val context: MainActivity? get() = fragment?.mainActivity
    /**
     * The activity's lifecycleScope, which dispatches on the main thread and is cancelled when the
     * activity is destroyed; when it is null, launches through it are skipped without error.
     */
    val mainScope: CoroutineScope? get() = context?.lifecycleScope

    companion object {
        /**
         * Turns a JSON object string into a flat map. Callers use a null result to fall back to
         * treating the argument as a plain value. Android's JSONObject accepts the single-quoted
         * form that the page sends.
         */
        internal fun parseJsonMap(jsonString: String?): HashMap<String, Any>? {
            // Only strings that start with "{" are parsed, so a plain callback name, a URL or a
            // JSON array always gives null here.
            return if (jsonString.isNotExist() || jsonString?.startsWith("{") == false) null else {
                val obj: JSONObject = try {
                    JSONObject(jsonString)
                }
                catch (e: Exception) {
                    // A malformed object gives null rather than an exception, so callers treat the
                    // text as a plain value instead of failing.
                    return null
                }
                val map = HashMap<String, Any>()
                val keyItr = obj.keys()
                while (keyItr.hasNext()) {
                    val key = keyItr.next()
                    // Values keep their JSON types: strings, numbers, booleans and nested
                    // JSONObject instances go in unchanged. Callers cast to String? or Boolean?,
                    // so the page must send those keys with matching JSON types.
                    when (val value: Any = obj[key]) {
                        is JSONArray -> {
                            val list = ArrayList<String>()
                            for (i in 0 until value.length()) {
                                // optString turns every element into text, so a numeric element 2
                                // becomes "2" and a nested object becomes its JSON text.
                                list += value.optString(i)
                            }
                            // Stored as a read-only List<String>; the GA methods turn it into the
                            // Array<String> that GAManager takes.
                            map[key] = list.toList()
                        }
                        // JSONObject.NULL 값은 넣지 않음
                        else -> if (!value.equals(null)) {
                            // The test above works because JSONObject.NULL reports itself equal to
                            // null, so a key sent as null is left out and map[key] reads null for
                            // it.
                            map[key] = value
                        }
                    }
                }
                // Example: {'retFunc':'cb','ids':[1,'a'],'x':null} becomes retFunc="cb" and
                // ids=["1","a"], with no entry for x.
                map
            }
        }
    }

    /********************************************************************************************
     * common
     ********************************************************************************************/

    /**
     * 생체인증 Api
     * [js call]
     *  - loginBioAuth("retFunc"), registerBioAuth("retFunc")
     */
    private fun callBioAuth(paramStr: String?) {
        // Shared by the login and register entry points. The listener receives only the callback
        // name, so both end in the same executeBioAuth call.
        LogUtil.d(TAG, """Bridge Called : executeBioAuth("$paramStr")""")

        val map = parseJsonMap(paramStr)
        // Accepts either form: loginBioAuth("cb") passes "cb" as is, while
        // loginBioAuth("{'retFunc':'cb'}") extracts "cb". For a JSON object without retFunc, null
        // is passed on.
        val retFunc = if (map == null) paramStr else map["retFunc"] as String?
        listener?.executeBioAuth(retFunc)
    }

    @JavascriptInterface
    fun loginBioAuth(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : loginBioAuth("$paramStr")""")
        callBioAuth(paramStr)
    }

    @JavascriptInterface
    fun registerBioAuth(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : registerBioAuth("$paramStr")""")
        callBioAuth(paramStr)
    }

    @Deprecated("Amplitude. no more used.")
    @JavascriptInterface
    fun sendAmplitudeEvent(eventName: String?, properties: String?) {
        LogUtil.d(TAG, """Bridge Called : sendAmplitudeEvent($eventName, $properties)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeAddToAttributeArray(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeAddToAttributeArray($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeRemoveFromAttributeArray(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeRemoveFromAttributeArray($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeIncrementAttributeInt(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeIncrementAttributeInt($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeSetCustomAttributeArray(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeSetCustomAttributeArray($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeSetAttributeDate(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeSetAttributeDate($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeSetAttributeObject(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeSetAttributeObject($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeLogCustomEvent(json: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeLogCustomEvent($json)""")
    }

    @JavascriptInterface
    @Deprecated("Braze. no more used.")
    fun sendBrazeLogPurchase(productId: String?, price: Int, quantity: Int, propertyJson: String?) {
        LogUtil.d(TAG, """Bridge Called : sendBrazeLogPurchase($productId, $price, $quantity, $propertyJson)""")
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun trackTransaction(transactionId: String?, products: String?) {
        LogUtil.d(TAG, """Bridge Called : trackTransaction($transactionId, $products)""")
    }

    /**
     * JavaScript calls are matched by method name and argument count, and Kotlin default values
     * create no extra Java overload, so a one-argument entry point is declared explicitly for
     * pages that pass a single argument.
     */
    @JavascriptInterface
    fun sendAppsFlyerLog(paramStr : String?) = sendAppsFlyerLog(paramStr, null)

    /**
     * AppsFlyer log전송
     * param => 이벤트 값 json 문자열
     * json  => param이 없을 때 사용하는 이벤트 값 json 문자열
     */
    @JavascriptInterface
    fun sendAppsFlyerLog(paramStr : String?, jsonString : String? = null) {
        // Two argument shapes are supported: a bare event name plus a JSON values string, or one
        // JSON object holding eventName, param and json.
        LogUtil.d(TAG, """Bridge Called : sendAppsFlyerLog($paramStr, $jsonString)""")

        var eventName: String? = paramStr
        var eventData: String? = jsonString
        var json: String? = null
        // When the first argument is a JSON object, its fields replace both arguments, including
        // jsonString, even if the object lacks them.
        val map = parseJsonMap(paramStr)
        if (map != null) {
            eventName = map["eventName"] as String?
            eventData = map["param"] as String?
            json = map["json"] as String?
        }

        try {
            // Uses param, and falls back to json only when param fails isExist and json passes it.
            // For example, {'eventName':'e','json':'{"a":1}'} sends {"a":1}.
            val sendJson = if (eventData.isNotExist() && json.isExist()) json else eventData
            // Gson parses the chosen text into a HashMap. Null text yields a null map, and a parse
            // or logging failure is only printed, so the page is never told about it.
            val eventValues = Gson().fromJson(sendJson, HashMap<String, Any?>()::class.java)
            // Uses the current activity as context, which is null once the fragment is detached.
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /********************************************************************************************
     * Button
     ********************************************************************************************/
    /**
     * 백버튼 Api
     * [js call]
     *  - backButton()
     */
    @JavascriptInterface
    fun backButton() = backButton(null)

    /**
     * The page cannot run the back handling itself on this thread, so OnBackButtonAction is
     * launched on the main scope and invoked there.
     */
    @JavascriptInterface
    fun backButton(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : backButton("$empty")""")
        mainScope?.launch { OnBackButtonAction(this@AndroidBridge)() }
    }

    /**
     * 당겨서 새로고침 끄기
     * [js call]
     *  - disableRefresh()
     */
    @JavascriptInterface
    fun disableRefresh() = disableRefresh(null)

    @JavascriptInterface
    fun disableRefresh(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : disableRefresh("$empty")""")
        // Switches to the main thread before running the refresh action, because pull-to-refresh
        // state belongs to the view hierarchy.
        mainScope?.launch { DisableRefreshAction(this@AndroidBridge)() }
    }

    /**
     * 당겨서 새로고침 켜기
     * [js call]
     *  - enableRefresh()
     */
    @JavascriptInterface
    fun enableRefresh() = enableRefresh(null)

    @JavascriptInterface
    fun enableRefresh(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : enableRefresh("$empty")""")
        // Mirrors disableRefresh and runs the enabling action on the main scope.
        mainScope?.launch { EnableRefreshAction(this@AndroidBridge)() }
    }

    /**
     * 장바구니 추가
     * [js call]
     *  - setCart()
     */
    @JavascriptInterface
    @Deprecated("no more used.")
    fun setCart() = setCart(null)

    @JavascriptInterface
    @Deprecated("no more used.")
    fun setCart(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : setCart("$empty")""")
    }

    /**
     * 위시리스트 추가
     * [js call]
     *  - setWishList()
     */
    @JavascriptInterface
    @Deprecated("no more used.")
    fun setWishList() = setWishList(null)

    @JavascriptInterface
    @Deprecated("no more used.")
    fun setWishList(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : setWishList("$empty")""")
    }

    /**
     * Facebook purchase info
     * [js call]
     *  - completePurchase({'contents':[{'id':'100','quantity': '1'}], 'content_type':'product', 'amount':11000, 'currency': 'KRW'})
     */
    @JavascriptInterface
    fun completePurchase(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : completePurchase($paramStr)""")

        val map = parseJsonMap(paramStr)
        // The purchase payload may be sent directly, or wrapped as a string under a json key, as
        // in {'json':'{...}'}. When there is no json key, the whole argument is parsed as
        // PurchaseInfoModel.
        val jsonString = if(map == null || map["json"] == null) paramStr else map["json"] as String?
        try {
            val gson = Gson()
            // Gson maps contents, content_type, amount and currency into the model. Parse failures
            // and sending failures are caught below and only printed.
            val infoModel = gson.fromJson(jsonString, PurchaseInfoModel::class.java)
            FacebookEventManager.sendPurchaseEvent(infoModel)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * completePurchase와 동일하게 처리
     * [js call]
     *  - completePurchase2({'contents':[{'id':'100','quantity': '1'}], 'content_type':'product', 'amount':11000, 'currency': 'KRW'})
     */
    @JavascriptInterface
    fun completePurchase2(jsonString: String?) {
        LogUtil.d(TAG, """Bridge Called : completePurchase2($jsonString)""")
        // Gives the same handling under a second JavaScript name by delegating with the argument
        // unchanged.
        completePurchase(jsonString)
    }


    /**
     * 장바구니 갯수 변경
     * [js call]
     *  - changedCartCount(10)
     */
    @JavascriptInterface
    fun changedCartCount(count: Int) {
        LogUtil.d(TAG, "Bridge Called : changedCartCount($count)")
    }

    /**
     * 위시리스트 갯수 변경
     * [js call]
     *  - changedWishListCount(10)
     */
    @JavascriptInterface
    @Deprecated("no more used.")
    fun changedWishListCount(count: Int) {
        LogUtil.d(TAG, "Bridge Called : changedWishListCount($count)")
    }

    /**
     * 리뷰작성화면 연결
     * [js call]
     *  - executeStoreReview()
     */
    @JavascriptInterface
    fun executeStoreReview() = executeStoreReview(null)

    @JavascriptInterface
    fun executeStoreReview(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : executeStoreReview("$empty")""")
        listener?.executeStoreReview()
    }

    /**
     * 리뷰작성 가능 확인
     * [js call]
     *  - checkStoreReviewDate({'retFunc':'callbackTest', 'numOfDay': '60' })
     */
    @JavascriptInterface
    fun checkStoreReviewDate(paramStr: String?) = checkStoreReviewDate(paramStr, null)

    @JavascriptInterface
    fun checkStoreReviewDate(paramStr: String?, numOfDay: String?) {
        LogUtil.d(TAG, """Bridge Called : checkStoreReviewDate($paramStr, $numOfDay)""")

        // In plain form, the first argument is the callback name and the second is the day count,
        // for example ("cb", "60").
        var retFunc: String? = paramStr
        var day: String? = numOfDay

        // In JSON form, both values come from the object and the second argument is ignored.
        // numOfDay must be a quoted string such as '60', because the cast expects String.
        val map = parseJsonMap(paramStr)
        if (map != null) {
            retFunc = map["retFunc"] as String?
            day = map["numOfDay"] as String?
        }
        listener?.checkStoreReviewDate(retFunc, day)
    }

    /**
     * 리뷰작성팝업 연결
     * [js call]
     *  - writeStoreReview()
     */
    @JavascriptInterface
    fun writeStoreReview() = writeStoreReview(null)

    @JavascriptInterface
    fun writeStoreReview(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : writeStoreReview("$empty")""")
        listener?.showStoreReviewPopup()
    }

    /**
     * 설정화면 연결
     * [js call]
     *  - executeSettingView()
     */
    @JavascriptInterface
    fun executeSettingView() = executeSettingView(null)

    @JavascriptInterface
    fun executeSettingView(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : executeSettingView($empty)""")
        listener?.executeSettingView()
    }

    /**
     * 알림톡 설정화면 연결
     * [js call]
     *  - executeCustAlimView()
     */
    @JavascriptInterface
    fun executeCustAlimView() = executeCustAlimView(null)

    @JavascriptInterface
    fun executeCustAlimView(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : executeCustAlimView("$empty")""")
        listener?.executeCustAlimView()
    }

    /**
     * 결제 웹뷰 연결
     * [js call]
     *  - paymentKiosk(amount, filler, instalment, additionalTax, returnUrl)
     */
    @JavascriptInterface
    fun paymentKiosk(paramStr: String?) = paymentKiosk(paramStr, null, null, null, null)

    @JavascriptInterface
    fun paymentKiosk(paramStr: String?, filler: String?, instalment: String?, additionalTax: String?) = paymentKiosk(paramStr, filler, instalment, additionalTax, null)

    @JavascriptInterface
    fun paymentKiosk(paramStr: String?, filler: String?, instalment: String?, additionalTax: String?, returnUrl: String?){
        LogUtil.d(TAG, "Bridge Called : paymentKiosk($paramStr, $filler, $instalment, $additionalTax, $returnUrl)")

        // Positional form: the first argument is the amount, followed by filler, instalment, tax
        // and return URL. The shorter overloads fill the missing trailing values with null.
        var paymentAmount = paramStr
        var paymentFiller = filler
        var paymentInstalment = instalment
        var paymentTax = additionalTax
        var paymentUrl = returnUrl

        // JSON form: all five values come from keys of the single object, replacing every
        // positional argument. Each value must be a JSON string for the casts to succeed.
        val map = parseJsonMap(paramStr)
        if (map != null) {
            paymentAmount = map["amount"] as String?
            paymentFiller = map["filler"] as String?
            paymentInstalment = map["instalment"] as String?
            paymentTax = map["additionalTax"] as String?
            paymentUrl = map["returnUrl"] as String?
        }

        // Called directly on the bridge thread; the listener is responsible for switching to the
        // main thread before it opens any UI.
        listener?.paymentKiosk(paymentAmount, paymentFiller, paymentInstalment, paymentTax, paymentUrl)
    }

    /**
     * 리뷰사진보기 연결
     * [js call]
     *  - executeReviewPhoto(imgUrl)
     */
    @JavascriptInterface
    fun executeReviewPhoto(selectedUrl: String?) {
        LogUtil.d(TAG, """Bridge Called : executeReviewPhoto($selectedUrl)""")
        listener?.executeReviewPhoto(selectedUrl)
    }

    /**
     * 동영상 보기 연결
     * [js call]
     *  - executeVodPlayer(vodId)
     */
    @JavascriptInterface
    fun executeVodPlayer(vodId: String?) {
        LogUtil.d(TAG, """Bridge Called : executeVodPlayer($vodId)""")
        listener?.executeVodPlayer(vodId)
    }

    /**
     * 하단 탭 보임
     * [js call]
     *  - showAppBottomMenu()
     */
    @JavascriptInterface
    fun showAppBottomMenu() = showAppBottomMenu(null)

    @JavascriptInterface
    fun showAppBottomMenu(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : showAppBottomMenu("$empty")""")
        listener?.setShowBottomMenu(true)
    }

    /**
     * 하단 탭 숨김
     * [js call]
     *  - hideAppBottomMenu()
     */
    @JavascriptInterface
    fun hideAppBottomMenu() = hideAppBottomMenu(null)

    @JavascriptInterface
    fun hideAppBottomMenu(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : hideAppBottomMenu("$empty")""")
        listener?.setShowBottomMenu(false)
    }

    /**
     * 저장된 인스톨 리퍼러 정보를 유저에이전트 뒤에 붙여주는 함수
     * [js call]
     *  - setInstallReferrerToUA()
     */
    @JavascriptInterface
    fun setInstallReferrerToUA() = setInstallReferrerToUA(null)

    @JavascriptInterface
    fun setInstallReferrerToUA(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : setInstallReferrerToUA("$empty")""")

        // Reads the referrer saved under INSTALL_REFERRER, and nothing happens when that value
        // fails isExist.
        val installReferrer = LFShared.getInstance()?.getString("INSTALL_REFERRER", null)
        // WebView 는 자신의 스레드에서만 다룰 수 있으므로 main 에서 변경
        if (installReferrer.isExist()) mainScope?.launch {
            // Appends " INSTALL_REFERRER_<value>" to whatever agent string the WebView currently
            // has at the moment the coroutine runs.
            val userAgent = "${webview.settings.userAgentString} INSTALL_REFERRER_$installReferrer"
            webview.settings.userAgentString = userAgent
        }
    }

    /**
     * 웹 로그인
     * [js call]
     *  - setMobileLogin({'encMemId':'(USER_NO)', 'encPasswd':'(PASSWD)', 'sessionKey':'(JSESSIONID)', 'isBiometricPopup':false})
     */
    @JavascriptInterface
    fun setMobileLogin(jsonStr: String) {
        LogUtil.d(TAG, """Bridge Called : setMobileLogin("$jsonStr")""")

        // Without a parsable JSON object, no credentials are stored, isBiometricPopup stays false,
        // and the success steps below still run.
        val map = parseJsonMap(jsonStr)
        var isBiometricPopup = false
        if (map != null) {
            val userNo = map["encMemId"] as String?
            val password = map["encPasswd"] as String?
            val jSessionId = map["sessionKey"] as String?
            isBiometricPopup = map["isBiometricPopup"] as Boolean? ?: false

            // Hands the session id, member id and password from the page to LoginManager, which
            // stores web authorization data.
            LoginManager.getInstance()?.updateAuthorizeDataForWeb(jSessionId, userNo, password)

            // The auto-login timestamp is written only when auto login is on, and it uses the wall
            // clock in milliseconds.
            if (LoginManager.isAutoLogin()) {
                LFShared.getInstance()?.setLong("KEY_LAST_AUTO_LOGIN_MILLIS", System.currentTimeMillis())
            }
        }

        // 로그인 성공 처리
        CoroutineScope(Dispatchers.Main).launch { navigateBackAfterLogin(this@AndroidBridge, isBiometricPopup) }
        // Runs right away on the bridge thread; it does not wait for the navigation launched on
        // the main thread just above, because launch returns at once.
        LoginManager.getInstance()?.startAutoLoginTimer()
        LoginManager.getInstance()?.requestInfoApi()
    }

    /**
     * 웹 로그아웃
     * [js call]
     *  - setMobileLogout()
     */
    @JavascriptInterface
    fun setMobileLogout() = setMobileLogout(null)

    @JavascriptInterface
    fun setMobileLogout(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : setMobileLogout("$empty")""")

        // Logout keeps the current JSESSIONID taken from the web cookie but passes null for the
        // member id and password. When there is no web cookie, only the info request runs.
        val webCookie = CookieUtil.getWebCookie()
        if (webCookie.isExist()) {
            val jSessionId = CookieUtil.getCookies(webCookie)["JSESSIONID"]
            LoginManager.getInstance()?.updateAuthorizeDataForWeb(jSessionId, null, null)
        }
        LoginManager.getInstance()?.requestInfoApi()
    }

    /**
     * 웹 로그인 정보 갱신 후 RETURN_URL로 이동
     * [js call]
     *  - setMobileUserInfo(userId, userNm, userPoint, userMoney, userCoupon, callbackName, "{'RETURN_URL':'(URL)'}")
     */
    @JavascriptInterface
    fun setMobileUserInfo(
        userId: String?,
        userNm: String?,
        userPoint: String?,
        userMoney: String?,
        userCoupon: String?,
        callbackName: String?,
        paramObj: String?
    ) {
        LogUtil.d(
            TAG,
            "Bridge Called : setMobileUserInfo($userId, $userNm, $userPoint, $userMoney, $userCoupon, $callbackName, $paramObj)"
        )

        // Credentials are taken from the ENC_MEM_ID, ENC_PASSWD and JSESSIONID cookies. The user
        // fields passed in the arguments are only logged.
        val webCookie = CookieUtil.getWebCookie()
        if (webCookie.isExist()) {
            val cookies = CookieUtil.getCookies(webCookie)
            val jSessionId = cookies["JSESSIONID"]
            val userNo = cookies["ENC_MEM_ID"]
            val password = cookies["ENC_PASSWD"]
            LoginManager.getInstance()?.updateAuthorizeDataForWeb(jSessionId, userNo, password)
        }

        // Defaults to the web domain, which is loaded when RETURN_URL is missing or unreadable.
        var returnUrl: String = GalriDorData.Web.domain
        // paramObj must be a JSON object with a string RETURN_URL. A missing key or bad JSON
        // throws, and the exception is caught to give null.
        val returnPath: String? = try {
            if (paramObj.isExist()) JSONObject(paramObj!!).getString("RETURN_URL") else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (returnPath.isExist()) {
            // 절대 경로가 아니면 도메인을 붙여줌
            returnUrl = if (returnPath!!.lowercase().startsWith("http")) {
                returnPath
            } else {
                "${GalriDorData.Web.domain}$returnPath"
            }
        } else {
            LogUtil.e(TAG, "setMobileUserInfo PARAM is $paramObj")
        }

        // The page loads only after the info request reports back through its callback, so the new
        // page sees the refreshed login state. For example, RETURN_URL '/my.do' loads the domain
        // followed by /my.do.
        LoginManager.getInstance()?.requestInfoApi { webview.loadUrl(returnUrl) }
    }

    /**
     * 설치 TR
     * [js call]
     *  - setMobileInstallAck()
     */
    @JavascriptInterface
    @Deprecated("no more used.")
    fun setMobileInstallAck() = setMobileInstallAck(null)

    @JavascriptInterface
    @Deprecated("no more used.")
    fun setMobileInstallAck(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : setMobileInstallAck("$empty")""")
    }

    /**
     * 회원가입 완료 처리
     * [js call]
     *  - setMobileJoin()
     */
    @JavascriptInterface
    fun setMobileJoin() = setMobileJoin(null)

    @JavascriptInterface
    fun setMobileJoin(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : setMobileJoin("$empty")""")

        // Both steps run in order on the main thread: the member-info refresh is requested first,
        // then the join event is sent.
        mainScope?.launch {
            LoginManager.getInstance()?.requestInfoApi()
            sendJoinEvent()
        }
    }

    /**
     * 최근 본 브랜드 갱신
     * [js call]
     *  - setProductView("(상품코드)", "(상품이미지URL)", "(상품모바일웹URL)", "(브랜드코드)", "(브랜드명)")
     */
    @JavascriptInterface
    fun setProductView(
        id: String?,
        imageUrl: String?,
        webViewUrl: String?,
        brandGroupId: String?,
        brandGroupName: String?
    ) {
        LogUtil.d(
            TAG,
            "Bridge Called : setProductView($id, $imageUrl, $webViewUrl, $brandGroupId, $brandGroupName)"
        )
        // Of the five arguments, only the brand id and brand name are used, and both must pass
        // isExist. The id is converted with parseLong before the recent brand is updated and
        // broadcast.
        if (brandGroupId.isExist() && brandGroupName.isExist()) {
            UserUtil.updateAndBroadcastRecentBrand(brandGroupName, brandGroupId.parseLong())
        }
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun setProductBenefitInfo(benefitInfo: String?) {
        LogUtil.d(TAG, """Bridge Called : setProductBenefitInfo($benefitInfo)""")
    }

    /**
     * 웹뷰 데이터 삭제
     * [js call]
     *  - clearWebViewData(json)
     */
    @JavascriptInterface
    fun clearWebViewData(param: String?) {
        LogUtil.d(TAG, """Bridge Called : clearWebViewData($param)""")
        // Returns for a null argument. Otherwise the argument is parsed into ClearWebViewData, and
        // a parse failure is printed and ignored.
        if (param == null) return

        val data: ClearWebViewData? = try {
            Gson().fromJson(param, ClearWebViewData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data != null) {
            // The first argument is passed as null, and the parsed data decides what LoginManager
            // clears.
            LoginManager.getInstance()?.clearWebViewData(null, data)
        }
    }

    /**
     * 클립보드 복사
     * [js call]
     *  - copyToClipboard({'text':'(복사할 문자열)'})
     */
    @JavascriptInterface
    fun copyToClipboard(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : copyToClipboard($paramStr)""")

        // Falls back to the raw argument. A JSON object without a text key is therefore copied as
        // its own JSON text, for example {'a':1}.
        var text: String? = paramStr
        val map = parseJsonMap(paramStr)
        if (map != null && map["text"] != null) {
            text = map["text"] as String?
        }

        // The clipboard service is looked up through the activity, so nothing is copied when the
        // activity is gone or the text fails isExist.
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (manager != null && text.isExist()) {
            // Runs on the fragment's lifecycle scope, which is cancelled with the fragment.
            fragment?.lifecycleScope?.launch { CopyToClipboardAction(text!!, manager) }
        }
    }

    /********************************************************************************************
     * Intent
     ********************************************************************************************/
    /**
     * 메인 웹뷰 URL 변경
     * [js call]
     *  - loadOnMainWebView({'url':'(URL)'})
     */
    @JavascriptInterface
    fun loadOnMainWebView(paramStr: String? = null) {
        LogUtil.d(TAG, """Bridge Called : loadOnMainWebView($paramStr)""")
        AppServerLogger.log("Bridge Called : loadOnMainWebView($paramStr)")

        // Only the JSON form works here: a plain URL string parses to null, so the listener
        // receives a null url.
        val map = parseJsonMap(paramStr)
        val url = if(map == null) null else map["url"] as String?
        listener?.loadOnMainWebView(url)
    }

    /**
     * 결제 후 리턴 URL로 이동
     * [js call]
     *  - setPayReturn({'url':'(URL)'})
     */
    @JavascriptInterface
    fun setPayReturn(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : setPayReturn($paramStr)""")

        // Accepts either a raw URL or {'url':...}. With a JSON object that has no url key, the
        // value becomes null and no reload happens.
        var webUrl: String? = paramStr

        val map = parseJsonMap(paramStr)
        if (map != null) {
            webUrl = map["url"] as String?
        }

        if (webUrl.isExist()) {
            // Switches to the main thread because the reload drives a WebView.
            mainScope?.launch { listener?.requestReload(webUrl) }
        }
    }

    /**
     * 팝업으로 웹 페이지 오픈
     * [js call]
     *  - openWebView({'url':'(URL)', 'showHeader':true})
     *  - openWebView("(URL)")
     */
    @JavascriptInterface
    fun openWebView(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : openWebView($paramStr)""")

        // The header is hidden unless the JSON says otherwise, and a raw string argument is used
        // as the URL itself.
        var webUrl: String? = paramStr
        var showHeader = false

        val map = parseJsonMap(paramStr)
        if (map != null) {
            // webUrl takes priority over url when both keys are present.
            if (map["webUrl"] != null) webUrl = map["webUrl"] as String
            else if (map["url"] != null) webUrl = map["url"] as String
            // showHeader must be a JSON boolean; the string 'true' would fail the cast.
            if (map["showHeader"] != null) showHeader = map["showHeader"] as Boolean
        }
        if (webUrl.isExist()) {
            // Both the launch and the popup call go through the fragment, so nothing opens after
            // the fragment is gone.
            fragment?.lifecycleScope?.launch { fragment?.openPopupWebView(webUrl, showHeader) }
        }
    }

    /**
     * 재사용 가능한 웹뷰 화면 열기
     * [js call]
     *  - openReusableWebView(paramStr)
     */
    @Throws(JSONException::class)
    @JavascriptInterface
    fun openReusableWebView(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : openReusableWebView("$paramStr") / isLocked = $isLocked""")
        // Parsing uses JSONObject directly rather than parseJsonMap, so malformed input throws
        // JSONException back toward the page, as the @Throws declaration states.
        if (isLocked || paramStr == null) return

        val json = JSONObject(paramStr)
        // optString returns an empty string for a missing url, and the isExist check below then
        // skips opening.
        val url = json.optString("url")
        val state = json.optJSONObject("state")
        val isMask = json.optBoolean("mask")
        json.optBoolean("planning")
        val callbackFunc = json.optString("callbackFunc")

        // The capture action is launched before the open action on the same main-thread scope, so
        // it is queued to run first when mask is true.
        if(isMask) fragment?.lifecycleScope?.launch { ShowCaptureAction(this@AndroidBridge) }
        // The callback name, the mask flag and the full original argument travel with the URL and
        // state, so the opened screen can report back and reuse the payload.
        if(url.isExist()) fragment?.lifecycleScope?.launch { OpenWebViewAction(url, state, this@AndroidBridge, callbackFunc, isMask, paramStr) }
    }

    /**
     * 외부 앱 또는 브라우저로 URL 띄우기
     * [js call]
     *  - loadUrlByWebBrowser({'webUrl':'(URL)', 'customSchemeUrl':'(scheme url)', 'packageInfo':'(package name)'})
     */
    @JavascriptInterface
    fun loadUrlByWebBrowser(paramStr: String?) = loadUrlByWebBrowser(paramStr, null, null)

    @JavascriptInterface
    fun loadUrlByWebBrowser(paramStr: String?, schemeUrl: String?) = loadUrlByWebBrowser(paramStr, schemeUrl, null)

    @JavascriptInterface
    fun loadUrlByWebBrowser(paramStr: String?, schemeUrl: String?, packageInfo: String?) {
        LogUtil.d(TAG, """Bridge Called : loadUrlByWebBrowser($paramStr, $schemeUrl, $packageInfo)""")

        // Positional form: the web URL, then the scheme URL, then the package name. The JSON form
        // reads webUrl, customSchemeUrl and packageInfo and replaces all three arguments.
        var paramUrl: String? = paramStr
        var paramCustomSchemeUrl: String? = schemeUrl
        var paramPackageInfo: String? = packageInfo

        val map = parseJsonMap(paramStr)
        if (map != null) {
            paramUrl = map["webUrl"] as String?
            paramCustomSchemeUrl = map["customSchemeUrl"] as String?
            paramPackageInfo = map["packageInfo"] as String?
        }

        // Step 1: the scheme URL is started only when some installed activity resolves it;
        // otherwise control falls through.
        if (paramCustomSchemeUrl.isExist() && context != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paramCustomSchemeUrl))
            if (intent.resolveActivity(context!!.packageManager) != null) {
                context?.startActivity(intent)
                return
            }
        }

        // scheme url 실행에 실패한 경우 설치된 앱 실행
        if (paramPackageInfo.isExist() && context != null) {
            // Step 2: the package's launcher intent is used, which is null when the package has no
            // launchable activity. Exceptions are swallowed so the flow can reach step 3.
            val launchIntent: Intent? = context?.packageManager?.getLaunchIntentForPackage(paramPackageInfo!!)

            try {
                val componentName = launchIntent?.resolveActivity(context!!.packageManager)
                if (componentName != null) {
                    context?.startActivity(launchIntent)
                    return
                }
            } catch (e: Exception) {
                // 실패 시 웹 URL로 진행
            }
        }

        // Step 3: the plain web URL is opened with ACTION_VIEW. For example, a scheme no app
        // handles, with the package not installed, ends up here.
        if (paramUrl.isExist()) {
            val webBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(paramUrl))
            context?.startActivity(webBrowserIntent)
        }
    }

    /**
     * 외부앱 실행해주기
     * 전달받은 schemeUrl로 외부 앱을 실행해주고, 실행할 수 없을 경우 packageInfo 정보로 앱실행 또는 스토어이동 처리
     * [js call]
     *  - loadOtherAppByScheme({'schemeUrl':'(scheme url)', 'packageInfo':'(package name)'})
     */
    @JavascriptInterface
    fun loadOtherAppByScheme(paramStr: String?) = loadOtherAppByScheme(paramStr, null)

    @JavascriptInterface
    fun loadOtherAppByScheme(paramStr: String?, packageInfo: String?) {
        LogUtil.d(TAG, """Bridge Called : loadOtherAppByScheme($paramStr, $packageInfo)""")

        // Positional form: the scheme URL, then the package name. The JSON form reads schemeUrl
        // and packageInfo.
        var paramCustomSchemeUrl: String? = paramStr
        var paramPackageInfo: String? = packageInfo

        val map = parseJsonMap(paramStr)
        if (map != null) {
            paramCustomSchemeUrl = map["schemeUrl"] as String?
            paramPackageInfo = map["packageInfo"] as String?
        }

        // Tries the scheme first and returns as soon as an activity can handle it.
        if (paramCustomSchemeUrl.isExist() && context != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paramCustomSchemeUrl))
            if (intent.resolveActivity(context!!.packageManager) != null) {
                context?.startActivity(intent)
                return
            }
        }

        // 입력된 scheme url 실행에 실패한 경우 packageinfo가 있다면 해당 값으로 앱실행 또는 스토어 이동 처리
        if (paramPackageInfo.isExist() && context != null) {
            // When the scheme fails, the installed app is launched through its launcher intent.
            // Nothing more happens if no package name was given.
            val launchIntent: Intent? = context?.packageManager?.getLaunchIntentForPackage(paramPackageInfo!!)

            try {
                val componentName = launchIntent?.resolveActivity(context!!.packageManager)
                if (componentName != null) {
                    // 설치된 앱정보가 있을 때 앱 실행
                    context?.startActivity(launchIntent)
                    return
                }
            } catch (e: Exception) {
                // 실패 시 스토어 이동으로 진행
            }

            // 설치된 앱이 없으면 스토어 이동
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$paramPackageInfo"))
            // Reached when the package has no launchable activity or launching it threw; the
            // intent asks a store app to show the package's detail page.
            context?.startActivity(intent)
        }
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun onMobileBarcode() = onMobileBarcode(null)

    @JavascriptInterface
    @Deprecated("no more used.")
    fun onMobileBarcode(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : onMobileBarcode("$empty")""")
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun onMobileSettings(mall: String?) {
        LogUtil.d(TAG, """Bridge Called : onMobileSettings($mall)""")
    }

    /**
     * 팝업 닫기
     * [js call]
     *  - closePopupView()
     *  - closePopupView({'retJs':'(실행할 스크립트)'})
     */
    @JavascriptInterface
    fun closePopupView() = closePopupView(null)

    @JavascriptInterface
    fun closePopupView(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : closePopupView("$empty")""")
        // Only the JSON form carries a script: retJs is read from {'retJs':...}, and any plain
        // string results in null being passed.
        listener?.closeWebView(parseJsonMap(empty)?.get("retJs") as String?)
    }

    /**
     * 웹뷰 닫기
     * [js call]
     *  - closeWebView({'retJs':'(실행할 스크립트)'})
     */
    @JavascriptInterface
    fun closeWebView(paramStr: String? = null) {
        LogUtil.d(TAG, """Bridge Called : closeWebView($paramStr)""")

        var retJs: String? = null

        val map = parseJsonMap(paramStr)
        if (map != null) {
            retJs = map["retJs"] as String?
        }
        // The listener receives the script to run after closing, or null when none was sent.
        listener?.closeWebView(retJs)
    }

    /**
     * 로그인페이지 처리 완료
     * [js call]
     *  - loginPageAppSuccess()
     */
    @JavascriptInterface
    fun loginPageAppSuccess() = loginPageAppSuccess(null)

    @JavascriptInterface
    fun loginPageAppSuccess(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : loginPageAppSuccess("$empty")""")
        // Both steps run in one coroutine on the main thread, so the success action finishes
        // before navigating back, with the biometric popup turned off.
        mainScope?.launch { LoginPageSuccessAction(this@AndroidBridge)(); navigateBackAfterLogin(this@AndroidBridge, false) }
    }

    /**
     * 생체인증 팝업 종료
     * [js call]
     *  - finishBiometricPopup()
     */
    @JavascriptInterface
    fun finishBiometricPopup() = finishBiometricPopup(null)

    @JavascriptInterface
    fun finishBiometricPopup(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : finishBiometricPopup("$empty")""")
        // Uses a standalone main-thread scope rather than the activity's, so the coroutine is not
        // cancelled along with the activity.
        CoroutineScope(Dispatchers.Main).launch { NavigateUpAfterLoginAction(this@AndroidBridge) }
    }

    /**
     * 로그인 후 전달받은 웹 URL로 이동
     * [js call]
     *  - loginPageToWebUrl("(WebURL)")
     */
    @JavascriptInterface
    fun loginPageToWebUrl(urlString: String?) {
        LogUtil.d(TAG, """Bridge Called : loginPageToWebUrl($urlString)""")

        // The argument may arrive URL-encoded. If decoding or parsing throws, uri stays null and
        // only the login-page close below happens.
        var tWeb = urlString
        var uri: Uri? = null
        try {
            tWeb = tWeb.urlDecode()
            uri = Uri.parse(tWeb)
        } catch (e: Exception) {
        }
        // Runs loginPageAppSuccess on this thread; it queues its own main-thread work and returns
        // immediately.
        val host = uri?.host
        // The login page closes first (on the main thread, like the page opened here), so its pop
        // does not take the new page.
        loginPageAppSuccess()
        // Only URLs whose host matches the app's web domain host, ignoring case, open an in-app
        // page. Other hosts only close the login page.
        if (host != null) {
            if (host.equals(Uri.parse(GalriDorData.Web.domain).host, ignoreCase = true)) {
                val path = uri?.path
                // Example: a path of /event/Planning.do?id=3 contains /planning.do once
                // lowercased, giving PLANNING_DETAIL; every other path gives WEB_VIEW.
                val pageType =
                    if(path == null) TargetPageManager.TargetPageType.WEB_VIEW
                    else if(path.lowercase().contains("/planning.do")) TargetPageManager.TargetPageType.PLANNING_DETAIL
                    else TargetPageManager.TargetPageType.WEB_VIEW
                // The decoded URL is passed along with an empty parameter map, and the page type
                // alone selects the screen.
                mainScope?.launch { TargetPageManager.sendTargetPage(parentFragment, pageType, hashMapOf(), tWeb) }
            }
        }
    }

    /********************************************************************************************
     * view (레이아웃 제어)
     * ********************************************************************************************/
    /**
     * 팝업뷰 영역내에서 웹뷰 스크롤링 사용 유무
     * [js call]
     *  - setWebViewPopupScroll("true")
     */
    @JavascriptInterface
    fun setWebViewPopupScroll(webViewScroll: String?) {
        LogUtil.d(TAG, """Bridge Called : setWebViewPopupScroll($webViewScroll)""")
        listener?.onWebViewScroll(webViewScroll)
    }

    /********************************************************************************************
     * 기타
     * ********************************************************************************************/
    /**
     * 세션 스토리지 값 설정
     * [js call]
     *  - setSessionStorage({'key': '(키)', 'value': '(값)'})
     */
    @JavascriptInterface
    fun setSessionStorage(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : setSessionStorage("$paramStr")""")

        var key: String? = null
        var value: String? = null

        val map = parseJsonMap(paramStr)
        if (map != null) {
            key = map["key"] as String?
            value = map["value"] as String?
        }

        // A key must pass isExist, while the value may be null. The event goes to every EventBus
        // subscriber and to reusable WebViews that are not currently shown.
        if (key.isExist()) {
            val event = SessionStorageEvent(key, value)
            EventBus.getDefault().post(event)
            // 화면에 붙지 않은 재사용 웹뷰에도 반영
            ReusableWebViewManager.setSessionStorageEventForNotUsed(event)
        }
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    open fun selectGroupItem(productId: String?, productName: String?, isOpen: String?) {
        LogUtil.d(TAG, """Bridge Called : selectGroupItem($productId, $productName, $isOpen)""")
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    open fun showGroupPopupview(showUrl: String?, productId: String?, isShow: String?) {
        LogUtil.d(TAG, """Bridge Called : showGroupPopupview($showUrl, $productId, $isShow)""")
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    fun hideGroupPopupview() = hideGroupPopupview(null)

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    fun hideGroupPopupview(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : hideGroupPopupview("$empty")""")
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    open fun showPopupview(showUrl: String?) {
        LogUtil.d(TAG, """Bridge Called : showPopupview($showUrl)""")
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    open fun hidePopupview() = hidePopupview(null)

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    open fun hidePopupview(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : hidePopupview("$empty")""")
    }

    /**
     * 찜 토스트 창 노출
     * [js call]
     *  - showWishPopupView(false)
     *  - showWishPopupView(true)
     */
    @JavascriptInterface
    fun showWishPopupView(isAddWish: Boolean) {
        LogUtil.d(TAG, "Bridge Called : showWishPopupView($isAddWish)")
        listener?.showWishToastPopup(isAddWish)
    }

    /**
     * SNS 연동 해제
     * [js call]
     * - snsUnlink("(Sns 타입)")
     */
    @JavascriptInterface
    fun snsUnlink(type: String) {
        // Forwards the type string to SnsLoginManager as is, with no logging or parsing.
        SnsLoginManager.unlink(type)
    }

    /**
     * SNS로그인
     * [js call]
     * - snsLogin("{'callbackFunc':'(콜백함수명)', 'type':'(Sns 타입)'}")
     */
    @JavascriptInterface
    fun snsLogin(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : snsLogin("$paramStr")""")

        var callbackFunc: String? = null
        var type: String? = null

        val map = parseJsonMap(paramStr)
        if (map != null) {
            callbackFunc = map["callbackFunc"] as String?
            type = map["type"] as String?
        }
        // In JSON form, both values come from the object. Any other argument leaves both null, and
        // the listener is still called.
        listener?.snsLogin(type, callbackFunc)
    }

    /**
     * 앱 로그
     * [js call]
     *  - sendAppLog(paramStr)
     */
    @JavascriptInterface
    fun sendAppLog(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : sendAppLog($paramStr)""")
        // A null argument becomes an empty string, and the logging action runs on the main thread.
        mainScope?.launch { logCookieInfo(paramStr ?: "", this@AndroidBridge) }
    }

    /**
     * 앱 서버 로그
     * [js call]
     *  - sendAppServerLog({'message':'(메시지)'})
     */
    @JavascriptInterface
    fun sendAppServerLog(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : sendAppServerLog("$paramStr")""")

        // A raw string is logged as is. In JSON form, only the message key is logged, and nothing
        // is sent when it fails isExist.
        var message: String? = paramStr

        val map = parseJsonMap(paramStr)
        if (map != null) {
            message = map["message"] as String?
        }

        if (message.isExist()) {
            AppServerLogger.log(message!!)
        }
    }

    /**
     * [js call]
     *  - needToCallString(호출할 Callback 함수)
     */
    @JavascriptInterface
    fun needToCallString(callBack: String?) {
        LogUtil.d(TAG, """Bridge Called : needToCallString($callBack)""")
        listener?.needToCallString(callBack)
    }

    /**
     * 새 알림 건수 리턴
     * [js call]
     *  - getNewNotification(callbackStr)
     */
    @JavascriptInterface
    fun getNewNotification(funcName: String?) {
        LogUtil.d(TAG, """Bridge Called : getNewNotification($funcName)""")
        listener?.getNotiCount(funcName)
    }

    /**
     * 디바이스 아이디 가져오기
     * [js call]
     * - getDeviceId("callbackFunc")
     */
    @JavascriptInterface
    fun getDeviceId(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : getDeviceId("$paramStr")""")

        // Accepts "cb" or {'retFunc':'cb'}, where a JSON object without retFunc yields null.
        var retFunc = paramStr

        val map = parseJsonMap(paramStr)
        if (map != null) {
            retFunc = map["retFunc"] as String?
        }

        // A null callback name becomes an empty string, and the action that evaluates the callback
        // script runs on the main thread.
        mainScope?.launch { EvaluateScriptWithAuthAction(retFunc ?: "", this@AndroidBridge) }
    }

    /********************************************************************************************
     * 편의성 기능
     * ********************************************************************************************/
    /**
     * 최근본 상품 삭제/전체삭제
     * [js call]
     * - removeLVProduct(false, '(상품코드)')
     */
    @JavascriptInterface
    fun removeLVProduct(isAll: Boolean, productId: String?) {
        LogUtil.d(TAG, """Bridge Called : removeLVProduct($isAll, $productId)""")
        listener?.removeRecentProduct(isAll, productId)
    }

    /**
     * 찜 상품 삭제/전체삭제
     * [js call]
     * removeWishProduct(false, '(상품코드)')
     */
    @JavascriptInterface
    fun removeWishProduct(isAll: Boolean, productId: String?) {
        LogUtil.d(TAG, """Bridge Called : removeWishProduct($isAll, $productId)""")
        listener?.removeWishProduct(isAll, productId)
    }

    /**
     * 검색어 전달
     * [js call]
     *  - searchKeyword({'keyword':'(검색어)'})
     */
    @JavascriptInterface
    fun searchKeyword(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : searchKeyword($paramStr)""")

        var searchKeyword: String? = paramStr

        val map = parseJsonMap(paramStr)
        if (map != null) {
            searchKeyword = map["keyword"] as String?
        }
        listener?.onSearchKeyword(searchKeyword)
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    fun appZoomIn(position: Int) {
        LogUtil.d(TAG, "Bridge Called : appZoomIn($position)")
    }

    @JavascriptInterface
    @Deprecated("only for ProductDetailActivity. no more used.")
    fun setScrollTo(position: Int) {
        LogUtil.d(TAG, """Bridge Called : setScrollTo($position)""")
    }

    /**
     * 위젯 업데이트 호출
     * [js call]  updateDailyCheckWidget()
     */
    @JavascriptInterface
    fun updateDailyCheckWidget() = updateDailyCheckWidget(null)

    @JavascriptInterface
    fun updateDailyCheckWidget(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : updateDailyCheckWidget("$empty")""")
        // The widget update uses the application context, so it works even when this bridge's
        // fragment is detached.
        GalriDorApplication.getInstance()?.applicationContext?.let {
            WidgetUtils.updateRouletteWidget(it)
        }
    }

    /**
     * 브랜드 앱 APPLINK 처리 요청
     * [js call]  applinkToBrand()
     */
    @JavascriptInterface
    fun applinkToBrand() = applinkToBrand(null)
    @JavascriptInterface
    fun applinkToBrand(empty: String? = null) {
        LogUtil.d(TAG, """Bridge Called : applinkToBrand("$empty")""")
        listener?.applinkToBrand()
    }

    /**
     * 연락처 정보 요청
     * [js call]
     * - requestContactsInfo()
     */
    @JavascriptInterface
    fun requestContactsInfo() = requestContactsInfo(null)
    @JavascriptInterface
    fun requestContactsInfo(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : requestContactsInfo("$empty")""")
        listener?.onRequestContactsInfo()
    }

    /**
     * 전화 정보 요청
     * [js call]
     * - requestPhoneInfo()
     */
    @JavascriptInterface
    fun requestPhoneInfo() = requestPhoneInfo(null)

    @JavascriptInterface
    fun requestPhoneInfo(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : requestPhoneInfo("$empty")""")
        // Phone info is requested with isSnackbar false.
        listener?.onRequestPhoneInfo(false)
    }

    /**
     * SMS 권한 요청
     * [js call]
     * - requestSMSPermission()
     */
    @JavascriptInterface
    fun requestSMSPermission() = requestSMSPermission(null)
    @JavascriptInterface
    fun requestSMSPermission(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : requestSMSPermission("$empty")""")
        // Unlike requestPhoneInfo, the SMS permission request passes isSnackbar true.
        listener?.onRequestSMSPermission(true)
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun setMobileOrder(id: String?, name: String?, price: String?) {
        LogUtil.d(TAG, "Bridge Called : setMobileOrder($id, $name, $price)")
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun setPMSPopupNoti(fSet: Boolean) {
        LogUtil.d(TAG, "Bridge Called : setPMSPopupNoti($fSet)")
    }

    @JavascriptInterface
    @Deprecated("no more used.")
    fun executeAppFunction(cmd: String?, extraName: String?, extraValue: String?) {
        LogUtil.d(TAG, "Bridge Called : executeAppFunction($cmd, $extraName, $extraValue)")
    }

    /**
     * 바코드 화면 연결
     * [js call]
     *  - executeBarcodeView({'retFunc':'(콜백함수명)'})
     */
    @JavascriptInterface
    fun executeBarcodeView(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : executeBarcodeView($paramStr)""")

        val map = parseJsonMap(paramStr)
        // Accepts "cb" or {'retFunc':'cb'}. A JSON object without retFunc passes null.
        if (map == null) listener?.executeBarcodeView(paramStr)
        else listener?.executeBarcodeView(map["retFunc"] as String?)
    }

    /**
     * 새 알림 건수 리턴
     * [js call]
     *  - getNotiCount("retFunc")
     */
    @JavascriptInterface
    fun getNotiCount(paramStr: String?) {
        LogUtil.d(TAG, """Bridge Called : getNotiCount($paramStr)""")

        // Unlike getNewNotification, which forwards its argument untouched, this method also
        // accepts {'retFunc':'cb'} and extracts the name.
        var retFunc = paramStr

        val map = parseJsonMap(paramStr)
        if (map != null) {
            retFunc = map["retFunc"] as String?
        }
        listener?.getNotiCount(retFunc)
    }

    /**
     * 로그인 정보 갱신
     *  - refreshLoginInfo()
     */
    @JavascriptInterface
    fun refreshLoginInfo() = refreshLoginInfo(null)

    @JavascriptInterface
    fun refreshLoginInfo(empty: String?) {
        LogUtil.d(TAG, """Bridge Called : refreshLoginInfo("$empty")""")
        // Only asks LoginManager to refresh member info, with no callback and no page reload.
        LoginManager.getInstance()?.requestInfoApi()
    }

    /**
     * 이미지 확대
     * [js call]
     *  - executeImageZoomView("(현재 보여주기 원하는 이미지 주소)", "(이미지 주소 목록)")
     */
    @JavascriptInterface
    fun executeImageZoomView(selectedUrl: String?, listUrls: String?) {
        LogUtil.d(TAG, "Bridge Called : executeImageZoomView($selectedUrl, $listUrls)")
        listener?.executeImageZoomView(selectedUrl, listUrls)
    }

    /********************************************************************************************
     * GA
     * ********************************************************************************************/
    @JavascriptInterface
    fun sendGaEvent(paramStr: String?) = sendGaEvent(paramStr, null, null, -1L, null)

    /**
     * The overloads differ only in argument count so the page can call with 1, 4, 5, 6 or 7
     * arguments. Missing values become null, and a missing numeric value becomes -1L.
     */
    @JavascriptInterface
    fun sendGaEvent(paramStr: String?, action: String?, label: String?, customValues: Array<String>?) =
        sendGaEvent(paramStr, action, label, -1L, customValues)

    @JavascriptInterface
    fun sendGaEvent(
        paramStr: String?,
        action: String?,
        label: String?,
        productsJson: String?,
        productActionJson: String?,
        customValues: Array<String>?
    ) = sendGaEvent(paramStr, action, label, -1L, productsJson, productActionJson, customValues)

    /**
     * Only this path accepts a JSON object in place of the category. The six- and seven-argument
     * paths send their values unparsed.
     */
    @JavascriptInterface
    fun sendGaEvent(paramStr: String?, action: String?, label: String?, value: Long = -1L, customValues: Array<String>?) {
        LogUtil.d(TAG, "Bridge Called : sendGaEvent($paramStr, $action, $label, $value, $customValues)")

        var category = paramStr
        var eventAction = action
        var eventLabel = label
        var eventValue = value
        var eventCustomValues = customValues

        // In JSON form, category, action, label, value and customValues all come from the object.
        // value goes through parseLong with -1L as the fallback, for example
        // {'category':'c','value':'5'} gives 5.
        val map = parseJsonMap(paramStr)
        if (map != null) {
            category = map["category"] as String?
            eventAction = map["action"] as String?
            eventLabel = map["label"] as String?
            eventValue = map["value"].parseLong(-1L)
            // json 배열은 List로 들어오므로 배열로 변환
            eventCustomValues = (map["customValues"] as List<*>?)?.map { it.toString() }?.toTypedArray()
        }
        // For example, customValues ['a',2] arrives as the list ["a","2"] and is sent as
        // arrayOf("a","2").
        GAManager.getInstance()?.sendGAEventForWeb(category, eventAction, eventLabel, eventValue, eventCustomValues)
    }

    /**
     * Here value sits before later parameters, so a JavaScript caller must pass all seven
     * arguments; the default applies only to Kotlin callers naming the rest.
     */
    @JavascriptInterface
    fun sendGaEvent(
        category: String?,
        action: String?,
        label: String?,
        value: Long = -1L,
        productsJson: String?,
        productActionJson: String?,
        customValues: Array<String>?
    ) {
        LogUtil.d(
            TAG,
            "Bridge Called : sendGaEvent($category, $action, $label, $value, $productsJson, $productActionJson, $customValues)"
        )
        // Product and product-action JSON strings are passed to GAManager as they are, without
        // parsing.
        GAManager.getInstance()?.sendGAEventForWeb(category, action, label, value, customValues, productsJson, productActionJson)
    }

    /**
     * The one- and two-argument forms fill the product JSON values with null, and the one-argument
     * form also fills customValues with null.
     */
    @JavascriptInterface
    fun sendGaScreen(paramStr: String?) = sendGaScreen(paramStr, null, null, null)

    @JavascriptInterface
    fun sendGaScreen(paramStr: String?, customValues: Array<String>?) = sendGaScreen(paramStr, null, null, customValues)

    @JavascriptInterface
    fun sendGaScreen(paramStr: String?, productsJson: String?, productActionJson: String?, customValues: Array<String>?) {
        LogUtil.d(TAG, "Bridge Called : sendGaScreen($paramStr, $productsJson, $productActionJson, $customValues)")

        var screenName = paramStr
        var screenProductsJson = productsJson
        var screenProductActionJson = productActionJson
        var screenCustomValues = customValues

        // In JSON form, screenName, productsJson, productActionJson and customValues come from the
        // object and replace all positional arguments. The product values must be JSON strings
        // rather than nested objects.
        val map = parseJsonMap(paramStr)
        if (map != null) {
            screenName = map["screenName"] as String?
            screenProductsJson = map["productsJson"] as String?
            screenProductActionJson = map["productActionJson"] as String?
            // json 배열은 List로 들어오므로 배열로 변환
            screenCustomValues = (map["customValues"] as List<*>?)?.map { it.toString() }?.toTypedArray()
        }
        GAManager.getInstance()?.sendGAScreenForWeb(screenName, screenCustomValues, screenProductsJson, screenProductActionJson)
    }

    /**
     * Implemented by the hosting screen. Methods that the bridge calls directly, rather than from
     * a launched coroutine, run on the WebView's JavaScript thread, so implementations that touch
     * views must switch to the main thread themselves. Callback names such as retFunc or funcName
     * are script function names that the implementation is expected to call back into the page.
     */
    interface AndroidBridgeListener {
        fun applinkToBrand()

        fun checkStoreReviewDate(retFunc: String?, numOfDay: String?)

        fun closeWebView(retJs: String?)

        fun disableRefresh()

        fun enableRefresh()

        fun executeBarcodeView(funcName: String?)

        fun executeBioAuth(retFunc: String?)

        fun executeCustAlimView()

        fun executeImageZoomView(selectedUrl: String?, listUrls: String?)

        fun executeReviewPhoto(selectedUrl: String?)

        fun executeSettingView()

        fun executeStoreReview()

        fun executeVodPlayer(vodId: String?)

        fun getNotiCount(funcName: String?)

        fun loadOnMainWebView(url: String?)

        fun needToCallString(callBack: String?)

        fun onBackButton()

        fun onLoginPageAppSuccess()

        fun onRequestContactsInfo()

        fun onRequestPhoneInfo(isSnackbar: Boolean)

        fun onRequestSMSPermission(isSnackbar: Boolean)

        fun onSearchKeyword(searchKeyword: String?)

        fun onWebViewScroll(webViewScroll: String?)

        fun paymentKiosk(amount: String?, filler: String?, instalment: String?, additionalTax: String?, returnUrl: String?)

        fun removeRecentProduct(isAll: Boolean, productId: String?)

        fun removeWishProduct(isAll: Boolean, productId: String?)

        fun requestReload(urlString: String?)

        fun setShowBottomMenu(isShow: Boolean)

        fun showStoreReviewPopup()

        fun showWishToastPopup(isAddWish: Boolean)

        fun snsLogin(type: String?, callbackFunc: String?)
    }
}
