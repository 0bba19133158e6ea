/*
 * Routes a WebView's navigation, error, page-lifecycle and image-request callbacks for a hosting
 * BaseFragment, and hands the results to two optional listeners. Every override first checks
 * isAliveFragment(fragment) and does nothing, or falls back to a fixed result, once the fragment
 * is gone. Both shouldOverrideUrlLoading overloads feed processShouldOverrideUrlLoading, which
 * returns a code that they turn into WebView's Boolean. The two onReceivedError overloads split by
 * DeviceUtil.isOverM() and meet in processOnReceivedError. onPageFinished copies login cookies
 * into LoginManager, and shouldInterceptRequest serves http images from the app's image hosts over
 * https.
 */
package com.belleria.galridor.library.client

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.provider.Browser
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belleria.galridor.R
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.urlDecode
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.GlideApp
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.manager.TargetPageManager.TargetPageType
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import java.util.HashMap
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment may be null. Helpers that start activities or read strings use it through safe
 * calls, so a null fragment turns those actions into no-ops.
 */
class LFWebViewClient(val fragment: BaseFragment?) : WebViewClient() {
    val TAG: String = LFWebViewClient::class.java.simpleName

    /**
     * Result of processShouldOverrideUrlLoading meaning the URL was handled here. The callers map
     * it to true, so WebView does not load the URL itself. A result of 0 maps to false (WebView
     * loads it), and any other value defers to the superclass.
     */
    private val continueLoadingCode = 1

    /**
     * Receives high-level results: a user-facing error message, the page title, zoom changes and
     * page start/finish.
     */
    var webViewClientListener: WebViewClientListener? = null

    /**
     * Receives the raw WebView events, including the synthesized onPageCommitVisible on older
     * devices.
     */
    var webViewEventListener: WebViewEventListener? = null

    /**
     * Callbacks fired from onPageStarted, onPageFinished, onScaleChanged and
     * processOnReceivedError. The urlKey of onLFWebLoadFailed is the failing URL.
     */
    interface WebViewClientListener {
        fun onLFWebPageFinished(view: WebView?, url: String?)
        fun onLFWebLoadFailed(urlKey: String?, errorCode: Int, errorDescription : String)
        fun onLFWebTitleReceived(title: String?)
        fun onLFWebCalled(url: String?)
        fun onChangedZoomScale()
    }


    /**
     * Mirror of the WebViewClient events the fragment needs. On devices where DeviceUtil.isOverM()
     * is false, onPageStarted below also drives onPageCommitVisible.
     */
    interface WebViewEventListener {
        // onPageStarted 의 타이밍이 느려서 } onPageStarted 후 100ms delay 되었을 때 호출되는 이벤트 (하이브리드앱 통신 사용시 사용만 한다)
        fun onPageCommitVisible(view: WebView?, url : String?)

        // 기본 웹 이벤트
        fun onPageStarted(view: WebView?, url : String?, favicon: Bitmap?)
        fun onPageFinished(view: WebView?, url : String?)
        fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
    }

    companion object {
        @JvmStatic
        fun isHttpUrl(url: String): Boolean {
            return url.lowercase().startsWith("http://")
                    || url.lowercase().startsWith("https://")
        }

        /** 주요 금융/간편결제 앱 스킴 목록 */
        val paymentAppSchemes = arrayOf(
            "kb-simplepay://", "kb-acp://", "liivbank://", "newliiv://", "kbbank://",
            "smshinhanansimclick://", "smshinhancardusim://", "shinhan-sr-ansimclick://",
            "sshinhan-sr-ansimclick://", "shinhan-sr-ansimclick-lpay://",
            "shinhan-sr-ansimclick-naverpay://", "shinhan-sr-ansimclick-payco://",
            "smshinhanansimclick://", "travelwallet://", "tswansimclick://",
            "nhappcardansimclick://", "nhallonepayansimclick://", "npappcardansimclick://",
            "nonghyupcardansimclick://",
            "hdcardappcardansimclick://", "hyundaicardappcard://", "smhyndaiansimclick://",
            "lottesmartpay://", "lotteappcard://", "mpocket.online.ansimclick://",
            "vguardstart://", "monimopay://", "monimopayauth://",
            "cloudpay://", "hanawalletmembers://", "com.wooricard.wcard://",
            "com.wooricard.smartapp://", "newsmartpib://",
            "citimobileapp://", "citicardappkr://",
            "samsungpay://", "naversearchthirdlogin://", "kakaotalk://", "payco://",
            "lpayapp://", "shinsegaeeaypayment://", "supertoss://",
            "kftc-bankpay://", "Tmoneypay://",
            "tauthlink://", "ktauthexternalcall://", "upluscorporation://"
        )
    }

    /**
     * Shared tail of both onReceivedError overloads. It picks a localized message and notifies
     * both listeners, with the client listener getting the message and the event listener getting
     * the untouched values.
     */
    private fun processOnReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        if (!isAliveFragment(fragment)) {
            return
        }

        val errorHandleUrl : String?
        var errorHandleDescription: String? = null
        LogUtil.d(TAG, "==processOnReceivedError== url : $failingUrl")
        LogUtil.d(TAG, "errorCode : $errorCode")
        LogUtil.d(TAG, "description : $description")
        LogUtil.d(TAG, "failingUrl : $failingUrl")

        // The generic error text is the default. The network-failure text replaces it only when
        // DeviceUtil reports no connection at the time of the error.
        errorHandleDescription = fragment?.getString(R.string.error_common)

        //연결 오류
        if (!DeviceUtil.isNetworkAvailable()) {
            errorHandleDescription = fragment?.getString(R.string.msg_failed_network)
        }

        errorHandleUrl = failingUrl

        // The client listener is told only when a message string was obtained. The event listener
        // below is called either way.
        if (errorHandleDescription != null) {
            webViewClientListener?.onLFWebLoadFailed(errorHandleUrl, errorCode, errorHandleDescription)
        }

        webViewEventListener?.onReceivedError(
            view,
            errorCode,
            description,
            failingUrl
        )
    }

    /**
     * Decides how a navigation is handled. It returns continueLoadingCode after taking over the
     * URL (opening another app, reloading, or routing inside the app), 0 to let WebView load a
     * null URL or view, and -1 to defer to the superclass. Checks run in a fixed order, and the
     * first match wins.
     */
    private fun processShouldOverrideUrlLoading(view: WebView?, url: String?): Int {
        if (!isAliveFragment(fragment)) {
            return continueLoadingCode
        }

        LogUtil.d(TAG, "==shouldOverrideUrlLoading== url : $url")

        // A null view or URL returns 0, so the caller returns false and WebView proceeds on its
        // own.
        if (view == null) return 0

        if (url == null) return 0

        // Crashlytics logging is best-effort; any exception from it is swallowed so routing
        // continues.
        try {
            FirebaseCrashlytics.getInstance().log("LFWebViewClient shouldOverrideUrlLoading() url =  $url")
        } catch (e: Exception) {}

        // Analytics 페이지 ID 코드 적용
        if(url.contains("UsafeService.jsp")){
            LFShared.getInstance()?.setProperties("key_etag_page_id", "909")
        }
        else if(url.contains("/display.do?cmd=footerInfoAjax&btn_num=2")){
            LFShared.getInstance()?.setProperties("key_etag_page_id", "910")
        }
        else if(url.contains("goo.gl/u59g0K")){
            LFShared.getInstance()?.setProperties("key_etag_page_id", "911")
        }
        else if(url.contains("/display.do?cmd=footerInfoAjax&btn_num=4")){
            LFShared.getInstance()?.setProperties("key_etag_page_id", "912")
        }

        // Every later check runs on the value returned by GalriDorData.Web.getChangedDomainUrl,
        // not on the raw URL.
        var changeDomainUrl = GalriDorData.Web.getChangedDomainUrl(url)

        // 회원가입팝업에서 약관 페이지에 추가 파라미터를 붙여주기 위한 처리
        if (isAliveFragment(fragment)) {
            // When the target equals the join-agreement URL (ignoring case), the page is reloaded
            // with extra parameters, and the original navigation is dropped by returning
            // continueLoadingCode. For example, with push enabled and a stored referrer
            // "utm_source=x", it loads url + "&MKT_FLAG=Y&utm_source=x". That URL no longer equals
            // the bare one, so the reload is not caught again.
            if (GalriDorData.Web.Url.JOIN_AGREEMENT.url.equals(
                    changeDomainUrl, true)
            ) {
                var requestParams = "&MKT_FLAG=" + if (PushUtil.isOnReceivePush()) "Y" else "N"

                val installReferrer: String? = LFShared.getInstance()?.getString("INSTALL_REFERRER", null) // Play Store 리퍼러
                if (installReferrer.isExist()) {
                    requestParams = "$requestParams&${installReferrer}"
                }

                view.loadUrl(GalriDorData.Web.Url.JOIN_AGREEMENT.url + requestParams)
                return continueLoadingCode
            }
        }

        // Store links with this scheme go straight to an external VIEW intent with the browsable
        // category.
        if (changeDomainUrl.startsWith("onestore://", true)) {
            startViewIntent(changeDomainUrl, true)
            return continueLoadingCode
        }

        // datacls is read from the page currently shown (view.url), not from the target. It is
        // passed on with in-app target routing, and is null for landing links or when parsing
        // fails.
        val dataCls: String?
        dataCls = if (changeDomainUrl.startsWith("intent://landing") ||
            changeDomainUrl.startsWith("galridor://landing")) {
            null
        } else {
            try {
                val uri = Uri.parse(view.url)
                uri?.getQueryParameter("datacls")
            } catch (e: Exception) {
                null
            }
        }

        //이니시스 리다이렉트
        if (isAliveFragment(fragment)) {
            // Payment redirect: the URL is URL-decoded and LGD_OID is read. If present, it
            // replaces "{id}" in the order-success URL, which is loaded in this view. Without the
            // parameter, or on a parse error, the URL falls through to the landing conversion
            // below.
            if (changeDomainUrl.startsWith("galridor://landing/inicisRedirect")) {
                try {
                    val lgdOid = Uri.parse(changeDomainUrl.urlDecode()).getQueryParameter("LGD_OID")
                    if (lgdOid.isExist()) {
                        view.loadUrl(GalriDorData.Web.Url.ORDER_SUCCESS_LGD_OID.url.replace("{id}", lgdOid!!))
                        return continueLoadingCode
                    }
                } catch (_: Exception) {

                }
            }
        }

        // galridor 스킴은 intent 스킴으로 변환
        if (changeDomainUrl.startsWith("galridor://landing")) {
            var galridorUrl = changeDomainUrl.replace("galridor://", "intent://")
            val packageName = fragment?.mainActivity?.packageName
            galridorUrl = "$galridorUrl#Intent;scheme=galridor;package=${packageName};end:"
            changeDomainUrl = galridorUrl
            LogUtil.w(TAG, "galridor landing url : $galridorUrl")
        }


        if (isAliveFragment(fragment)) {
            if (changeDomainUrl.startsWith("intent://landing")) {
                try {
                    val intent = Intent.parseUri(changeDomainUrl, Intent.URI_INTENT_SCHEME)
                    val scheme = intent.scheme
                    val packageName = intent.`package`
                    val cPackageName = fragment?.mainActivity?.packageName

                    if (scheme == "galridor" && packageName == cPackageName) {
                        val uri = Uri.parse(intent.dataString)

                        var host = uri.path
                        host = host?.replace("/", "")

                        if (host == "target") {
                            val targetData = AppUtil.getGalriDorDeepLinkParameterParsing(uri)
                            if (targetData != null && targetData.size == 3) {
                                TargetPageManager.sendTargetPage(fragment, targetData[0] as TargetPageType, targetData[1] as HashMap<String?, Any?>?, targetData[2] as String?, dataCls)
                                return continueLoadingCode
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // line 관련
        if (changeDomainUrl.contains("line.me")) {
            val sb = StringBuilder()

            var lineUrl: String = changeDomainUrl.replace(
                "http://line.me/R/",
                "intent://"
            )

            val lineIntent = "#Intent;scheme=line;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;package=jp.naver.line.android;end:"
            lineUrl = sb.append(lineUrl).append(lineIntent).toString()
            changeDomainUrl = lineUrl
        }

        // Social links, tel: links, http .apk downloads, market web links and the download page
        // below all leave the WebView through a plain VIEW intent.
        if (changeDomainUrl.lowercase(Locale.ROOT).contains("m.facebook.com")
            || changeDomainUrl.lowercase(Locale.ROOT).contains("twitter.com")
        ) {
            startViewIntent(changeDomainUrl)
            return continueLoadingCode
        } else if (changeDomainUrl.startsWith("instagram://")) {
            try {
                val isInstalled: Boolean =
                    DeviceUtil.isPackageInstalled("com.instagram.android")

                if (isInstalled) {
                    val intent = Intent.parseUri(changeDomainUrl, Intent.URI_INTENT_SCHEME)
                    val data = intent.data

                    val img = data?.getQueryParameter("img")
                    val caption = data?.getQueryParameter("caption")

                    fragment?.mainActivity?.let {
                        CommUtil.shareToInstagram(
                            fragment?.mainActivity!!,
                            img,
                            caption
                        )
                    }
                } else {
                    openMarketPage("com.instagram.android")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return continueLoadingCode
        } else if (changeDomainUrl.startsWith("tel:")) {
            startViewIntent(changeDomainUrl)
            return continueLoadingCode
        } else if (isHttpUrl(changeDomainUrl)
            && changeDomainUrl.lowercase(Locale.ROOT).endsWith(".apk")
        ) {
            startViewIntent(changeDomainUrl)
            return continueLoadingCode
        } else if (isHttpUrl(changeDomainUrl)
            && changeDomainUrl.lowercase(Locale.ROOT).contains("market.android.com")
        ) {
            startViewIntent(changeDomainUrl)
            return continueLoadingCode
        } else if (changeDomainUrl.lowercase(Locale.ROOT)
                .contains("m.ahnlab.com/kr/site/download")
        ) {
            startViewIntent(changeDomainUrl)
            return continueLoadingCode
        } else if (changeDomainUrl.lowercase(Locale.ROOT).contains("ispmobile://")) {
            // If the payment app is missing, a fixed download page is opened in a browser instead
            // of the scheme URL.
            if (DeviceUtil.isPackageInstalled("kvp.jjy.MispAndroid320")) {
                startViewIntent(changeDomainUrl)
            } else {
                startViewIntent("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")
            }
            return continueLoadingCode
        } else if (changeDomainUrl.startsWith("smartxpay-transfer://")) {
            val packageName = "kr.co.uplus.ecredit"
            openAppOrStore(changeDomainUrl, packageName)
            return continueLoadingCode
        } else if (changeDomainUrl.startsWith("paypin://")) {
            val packageName = "com.skp.android.paypin"
            openAppOrStore(changeDomainUrl, packageName)
            return continueLoadingCode
        } else if (changeDomainUrl.startsWith("lguthepay://")) {
            val packageName = "com.lguplus.paynow"
            openAppOrStore(changeDomainUrl, packageName)
            return continueLoadingCode
        } else if (changeDomainUrl.contains("nextweb://")) {
            // This branch loads the URL in the current view but does not return. The URL still
            // goes through the payment-scheme test below and otherwise ends with -1.
            view.loadUrl(changeDomainUrl)
        }

        // Catch-all for payment, security-app, store, intent and sharing links, including intent
        // URLs produced by the landing and LINE rewrites above that were not routed in-app.
        val hasPaymentScheme = paymentAppSchemes.any { changeDomainUrl.contains(it) }
        if (hasPaymentScheme
            || changeDomainUrl.contains("vguard") || changeDomainUrl.contains("droidxantivirus") || changeDomainUrl.contains(
                "smartwall://"
            ) || changeDomainUrl.contains("appfree://") || changeDomainUrl.contains("v3mobile") || changeDomainUrl.endsWith(
                ".apk"
            ) ||
            changeDomainUrl.contains("market://") ||
            changeDomainUrl.contains("intent://") ||
            changeDomainUrl.contains("kakaolink://") ||
            changeDomainUrl.contains("storylink://") ||
            changeDomainUrl.contains("m.ahnlab.com/kr/site/download") ||
            changeDomainUrl.contains("mobile.vpay.co.kr/jsp/MISP/andown.jsp") ||
            changeDomainUrl.contains("viva.republica.toss")
        ) {
            try {
                val intent = Intent.parseUri(changeDomainUrl, Intent.URI_INTENT_SCHEME)
                val urlLowerCase = changeDomainUrl.lowercase(Locale.ROOT)

                LogUtil.w(TAG, "intent.scheme : ${intent.scheme}")
                LogUtil.w(TAG, "intent.dataString : ${intent.dataString}")

                // For intent URLs, the activity is resolved first. If nothing can handle it, the
                // store page for the intent's package opens, and nothing happens when the intent
                // names no package. If something can, the component and selector are cleared and
                // the browsable category is added, so resolution goes through action, data,
                // category and package only.
                if (urlLowerCase.startsWith("intent")) {
                    val packageManager = fragment?.mainActivity?.packageManager
                    val info = packageManager?.resolveActivity(intent, 0)
                    if (info == null) {
                        val packageName = intent.`package`
                        packageName?.let {
                            openMarketPage(it)
                        }
                    } else {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null

                        fragment?.mainActivity?.also { activity ->
                            activity.startActivityIfNeeded(intent, -1)
                        }
                    }
                } else {
                    // Non-intent scheme URLs open directly, except KakaoTalk share links, which
                    // check that the app is installed and otherwise open its store page.
                    if (changeDomainUrl.contains("kakaolink://")) { // 카카오톡 공유링크 처리
                        openAppOrStore(changeDomainUrl, "com.kakao.talk")
                    } else {
                        startViewIntent(changeDomainUrl)
                    }
                }

                return continueLoadingCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A parse or launch failure defers to the superclass with -1 rather than claiming the
            // URL.
            return -1
        }

        // No rule matched, so WebView's default handling decides.
        return -1
    }

    private fun openMarketPage(packageName: String) {
        val marketPageUrl = "market://details?id=$packageName"
        startViewIntent(marketPageUrl, true, true)
    }

    private fun openAppOrStore(url: String, packageName: String) {
        // Installation is checked by package name only. The URL itself is not resolved before
        // launching.
        val isInstalled: Boolean = DeviceUtil.isPackageInstalled(packageName)

        if (isInstalled) {
            startViewIntent(url, true, true)
        } else {
            openMarketPage(packageName)
        }
    }

    // = startActivity
    private fun startViewIntent(url: String, category_browsable: Boolean = false, register_application_id: Boolean = false): Boolean {
        if (fragment != null) {
            val intent: Intent
            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (category_browsable) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                }
                if (register_application_id) {
                    intent.putExtra(
                        Browser.EXTRA_APPLICATION_ID,
                        fragment.mainActivity?.packageName
                    )
                }
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }


    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (!isAliveFragment(fragment)) {
            return
        }

        // Forwards the platform's commit-visible event. On older devices, onPageStarted
        // synthesizes the same call.
        webViewEventListener?.onPageCommitVisible(view, url)
    }

    @SuppressLint("RequiresFeature")
    override fun onPageFinished(view: WebView?, url: String?) {
        if (!isAliveFragment(fragment)) {
            return
        }

        LogUtil.d(TAG, "==onPageFinished== url : $url")

        // Login state is synced from WebView cookies on every finished page. Missing cookie names
        // pass null to LoginManager.updateAuthorizeData.
        super.onPageFinished(view, url)

        // 정보 업데이트를 위한 쿠키값 처리
        val webCookie = CookieUtil.getWebCookie()
        if (webCookie.isExist()) {
            val cookieHashMap = CookieUtil.getCookies(webCookie)

            val latc = cookieHashMap["LATC"]
            val jsessionId = cookieHashMap["JSESSIONID"]
            val encMemId = cookieHashMap["ENC_MEM_ID"]
            val encPasswd = cookieHashMap["ENC_PASSWD"]
            val pcid = cookieHashMap["PCID"]
            val wl_appInfo = cookieHashMap["WL_APP_INFO"]
            val UID = cookieHashMap["UID"]

            LoginManager.getInstance()
                ?.updateAuthorizeData(latc, jsessionId, encMemId, encPasswd, pcid, wl_appInfo, UID)
        }

        // The title is reported before onLFWebPageFinished, then the event listener is told last.
        webViewClientListener?.onLFWebTitleReceived(view?.title)
        webViewClientListener?.onLFWebPageFinished(view, url)
        webViewEventListener?.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!isAliveFragment(fragment)) {
            return
        }

        LogUtil.d(TAG, "==onPageStarted== url : $url")
        // onLFWebCalled is notified before any routing below, even for pages that then redirect
        // in-app.
        webViewClientListener?.onLFWebCalled(url)

        webViewEventListener?.let {
            it.onPageStarted(view, url, favicon)

            // Android M 미만에서는 onPageCommitVisible()이 호출되지 않아 강제로 호출
            if (!DeviceUtil.isOverM() && fragment != null) {
                // On devices where isOverM() is false, onPageCommitVisible is posted 100 ms after
                // the start on the fragment's lifecycleScope. The coroutine is cancelled if the
                // fragment is destroyed before then.
                fragment.lifecycleScope.launch {
                    delay(100)
                    it.onPageCommitVisible(view, url)
                }
            }
        }



        // Pages on the app's own host that match the style-list path open the style list screen. A
        // main URL opens the card page unless this client already belongs to MainFragment. Neither
        // case stops the WebView from loading the page.
        var targetUrl = Uri.parse(url)
        val host = targetUrl?.host
        val strHost = if (targetUrl != null && host != null) host.replace("/", "") else null

        if (url != null && targetUrl != null && strHost != null) {
            if (strHost.lowercase(Locale.ROOT).contains("galridor.co.kr")) {
                if (url.lowercase(Locale.ROOT).contains("/m2/style/styles")) {
                    val lfTargetData = HashMap<String?, Any?>()
                    TargetPageManager.sendTargetPage(fragment, TargetPageType.STYLE_LIST, lfTargetData, "")
                } else if (CommUtil.compareMainUrl(url) && fragment !is MainFragment) {
                    val lfTargetData = HashMap<String?, Any?>()
                    TargetPageManager.sendTargetPage(fragment, TargetPageType.CARD_PAGE, lfTargetData, url)
                }
            }
        }
    }


    // Android 6.0 미만에서만 오류 처리
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        if (!isAliveFragment(fragment)) {
            return
        }

        super.onReceivedError(view, errorCode, description, failingUrl)

        if (!DeviceUtil.isOverM()) {
            if (CommUtil.compareHost(failingUrl, GalriDorData.Web.getDomain()) && errorCode != -1) {
                processOnReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    /**
     * Defers to the platform default, which cancels the load on a certificate error.
     */
    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        if (!isAliveFragment(fragment)) {
            return
        }
        // The listener is notified before the superclass sees the scale change.
        webViewClientListener?.onChangedZoomScale()

        super.onScaleChanged(view, oldScale, newScale)
    }

    /**
     * Runs off the UI thread, so the blocking network and Glide calls below do not freeze the
     * page. Only http requests to the image hosts are taken over, and they are fetched over https
     * instead. Everything else, and every failure, falls back to the superclass, which lets
     * WebView load the request itself.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (!isAliveFragment(fragment)) {
            return super.shouldInterceptRequest(view, request)
        }

        /* DeviceUtil.isOverL() 조건이 들어가는 경우 처리 안됨 */
        var stringUrl: String?
        if (request != null && request.url != null && request.url.toString() != null) {
            stringUrl = request.url.toString()
            if (stringUrl.startsWith(
                    "http://",
                    true
                ) && (request.url.host?.contains("nimg.galridor.co.kr") == true || request.url.host?.contains(
                    "img.galridor.co.kr"
                ) == true)
            ) {
                var httpsUrl = request.url.toString()
                httpsUrl = httpsUrl.replace("http://", "https://")

                var mime: String?
                tailrec fun getMime(url: String): String? {
                    val filePath = url.substring(url.lastIndexOf("/"))
                    return when {
                        url.contains("format/avif") -> "image/avif"
                        url.contains("format/webp") -> "image/webp"
                        filePath.contains(".jpg", true) || url.contains(".jpeg", true) -> "image/jpg"
                        url.contains(".png", true) -> "image/png"
                        url.contains(".gif", true) -> "image/gif"
                        else -> null
                    }
                }

                mime = getMime(httpsUrl)

                if (mime != null) {
                    // avif and webp leave the when and are streamed by the direct fetch below. gif
                    // is streamed here. jpg and png are decoded and re-encoded through Glide.
                    when (mime) {
                        "image/avif", "image/webp" -> {}
                        "image/gif" -> try {
                            // The connection reuses the original request method, and its input
                            // stream is handed to WebView unread. No response code is checked.
                            val url = URL(httpsUrl)
                            val conn = url.openConnection() as HttpsURLConnection
                            conn.setRequestMethod(request.method)
                            val ins = conn.inputStream
                            return WebResourceResponse(mime, "UTF-8", ins)
                        } catch (e: Exception) {
                            return super.shouldInterceptRequest(view, request)
                        }

                        "image/jpg" -> try {
                            val imageStream: InputStream?
                            var outStream: ByteArrayOutputStream?
                            try {
                                outStream = ByteArrayOutputStream()
                                // Glide's submit() returns a future, and get() blocks this request
                                // thread until the bitmap is decoded. The bitmap is re-compressed
                                // as JPEG at quality 80 into memory, and the response is declared
                                // as "image/jpeg".
                                val futureTarget = fragment?.let {
                                    GlideApp.with(it.requireContext())
                                        .asBitmap()
                                        .load(httpsUrl)
                                        .submit()
                                }
                                val bmp = futureTarget!!.get()
                                bmp.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    80,
                                    outStream
                                )
                                val imageByteArray = outStream.toByteArray()
                                imageStream = ByteArrayInputStream(imageByteArray)
                            } finally {
                                outStream = null
                            }
                            return WebResourceResponse("image/jpeg", "UTF-8", imageStream)
                        } catch (e: Exception) {
                            return super.shouldInterceptRequest(view, request)
                        }

                        "image/png" -> try {
                            val imageStream: InputStream?
                            var outStream: ByteArrayOutputStream?
                            try {
                                outStream = ByteArrayOutputStream()
                                // Same path as jpg, but the bitmap is re-encoded as PNG.
                                // Bitmap.compress ignores the quality value for PNG.
                                val futureTarget = fragment?.let {
                                    GlideApp.with(it.requireContext())
                                        .asBitmap()
                                        .load(httpsUrl)
                                        .submit()
                                }
                                val bmp = futureTarget!!.get()
                                bmp.compress(
                                    Bitmap.CompressFormat.PNG,
                                    80,
                                    outStream
                                )
                                val imageByteArray = outStream.toByteArray()
                                imageStream = ByteArrayInputStream(imageByteArray)
                            } finally {
                                outStream = null
                            }
                            return WebResourceResponse("image/png", "UTF-8", imageStream)
                        } catch (e: Exception) {
                            return super.shouldInterceptRequest(view, request)
                        }

                        else -> return super.shouldInterceptRequest(view, request)
                    }

                    // Reached only for avif and webp. On failure the stack trace is printed and
                    // the method ends with the superclass result.
                    try {
                        val url = URL(httpsUrl)
                        val conn = url.openConnection() as HttpsURLConnection
                        conn.setRequestMethod(request.method)
                        val ins = conn.inputStream
                        return WebResourceResponse(mime, "UTF-8", ins)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (!isAliveFragment(fragment)) {
            return true
        }

        var returnVal = true
        // When isOverN() is true, this deprecated String overload defers to the superclass, and
        // the request overload below does the routing. Otherwise the codes from
        // processShouldOverrideUrlLoading become true, false or the superclass result.
        if (DeviceUtil.isOverN()) {
            // - shouldOverrideUrlLoading(WebView, String) << API Level 24에서 deprecated
            returnVal = super.shouldOverrideUrlLoading(view, url)
        } else {
            val result = processShouldOverrideUrlLoading(view, url)
            when (result) {
                continueLoadingCode -> {
                    returnVal = true
                }
                0 -> {
                    returnVal = false
                }
                else -> {
                    returnVal = super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
        return returnVal
    }

    // Android 6.0 이후 연결오류 핸들러
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (!isAliveFragment(fragment)) {
            return
        }

        super.onReceivedError(view, request, error)

        // Only main-frame failures are reported, so broken images or scripts do not show an error.
        // A null error becomes code -1 with an empty description.
        if (DeviceUtil.isOverM() && request != null && request.isForMainFrame) {
            val errorCode: Int = error?.errorCode ?: -1

            val rawDescription = error?.description ?: ""
            val description : String = rawDescription.toString()
            val failingUrl = request.url.toString()
            processOnReceivedError(view, errorCode, description, failingUrl)
        }
    }


    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if (!isAliveFragment(fragment)) {
            return true
        }

        var returnVal = true
        // The mirror of the String overload: routing runs here only when isOverN() is true, so
        // each navigation is processed once. A null request yields a null URL, which
        // processShouldOverrideUrlLoading turns into 0.
        if (DeviceUtil.isOverN()) { // API24(7)+
            val url = request?.url?.toString()
            val result = processShouldOverrideUrlLoading(view, url)
            when (result) {
                continueLoadingCode -> {
                    returnVal = true
                }
                0 -> {
                    returnVal = false
                }
                else -> {
                    returnVal = super.shouldOverrideUrlLoading(view, request)
                }
            }
        } else {
            returnVal = super.shouldOverrideUrlLoading(view, request)
        }
        return returnVal
    }
}
