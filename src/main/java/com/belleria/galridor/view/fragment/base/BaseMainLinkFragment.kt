/*
 * Routes the main screen's launch arguments to a web view reload, a separate fragment or a target
 * page, and removes the splash once it may go. processArguments reads the Bundle and tries its
 * cases in a fixed order, stopping at the first that applies. A pending deferred deep link is
 * handed to checkDeferredDeepLink, and a widget mileage entry sets afCode and calls
 * reloadWithAfCode. The token fields filled there are read later by checkTokenLogin, which reloads
 * with afCode and then shows a popup or starts an auto login; clearAuthToken resets all three
 * fields. Splash removal goes through splashRemoveHandler, which may first suspend on
 * autoLoginFinished until that deferred is completed.
 */
package com.belleria.galridor.view.fragment.base

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import app.galridor.callbacks.AutoLoginPushCoroutine
import app.galridor.callbacks.LoginFlowAction
import app.galridor.callbacks.LoginResultHandler
import app.galridor.callbacks.PushMileageCoroutine
import app.galridor.callbacks.RemoveSplashCoroutine
import app.galridor.callbacks.SplashRemoveCoroutine
import com.belleria.galridor.common.AppSettings
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.view.fragment.container.AlarmListFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belleria.galridor.view.part.SplashMp4View
import com.belleria.galridor.widget.util.WidgetUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentMainBinding
import java.util.Locale

abstract class BaseMainLinkFragment : BaseMainBackPressFragment() {

    var tempLandingUrl: String? = null

    var binding: FragmentMainBinding? = null

    var splashMp4view: SplashMp4View? = null

    // 푸시 링크로 진입하여 웹뷰를 띄웠는지 여부
    var isPushPopup: Boolean = false

    // homefragment start 체크
    var isStarting = false

    var needToShowPopups  = false

    // 인증토큰을 통한 로그인 여부
    var isTokenLogin = false

    // 인증토큰
    var authToken: String? = null

    /**
     * Value put into the af query parameter by reloadWithAfCode. It is set from the arguments or
     * by the widget mileage case, and cleared together with the token fields.
     */
    var afCode: String? = null

    // 스플래시 화면을 표시한 시간
    var splashShownMillis: Long = -1

    var isShowingSplashImage: Boolean = true

    /**
     * Created once per fragment instance. Once it is completed, every later await on it returns at
     * once, so each splash removal waits at most until that first completion.
     */
    val autoLoginFinished: CompletableDeferred<Unit> = CompletableDeferred()

    // 자동로그인이 진행 중이거나 마지막 자동로그인 후 25분이 지났으면 자동로그인 완료를 기다려야 한다
    internal val needToWaitAutoLogin: Boolean
        get() {
            // Returns true only when auto login is enabled and either one is running now or the
            // last recorded one is older than AUTO_LOGIN_GAP. For example, with the last run at t
            // and the clock at t plus the gap plus 1 ms, the check below fails and the getter
            // returns true. No recorded time (-1) means no wait.
            if (!LoginManager.isAutoLogin()) {
                return false
            }
            if (LoginManager.instance?.isDoingAutoLogin != true) {
                val lastAutoLoginMillis =
                    LFShared.instance?.getLong("KEY_LAST_AUTO_LOGIN_MILLIS", -1L) ?: -1L
                if (lastAutoLoginMillis == -1L || System.currentTimeMillis() - lastAutoLoginMillis <= AppSettings.AUTO_LOGIN_GAP) {
                    return false
                }
            }
            return true
        }

    // 스플래시 제거 요청을 메인 스레드에서 처리한다.
    val splashRemoveHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Any message runs the removal, whatever its what code; onDestroy clears only pending
        // messages with code 100.
        override fun handleMessage(msg: Message) {
            // Launched in lifecycleScope so await suspends instead of blocking the main looper.
            lifecycleScope.launch {
                // The wait condition is read when the message is handled, not when it was sent, so
                // a login started in between is still awaited.
                if (needToWaitAutoLogin) {
                    autoLoginFinished.await()
                }
                RemoveSplashCoroutine(this@BaseMainLinkFragment)
            }
        }
    }

    fun checkDeferredDeepLink() {
        // Precondition: LFDataManager.targetPageInfo is non-null, or the first !! throws;
        // processArguments calls this only after that check.
        if (LFDataManager.targetPageInfo!!.targetPageType != null) {
            val deepLink = LFDataManager.targetPageInfo!!.webViewUrl

            // Web URLs and the main URL reload the current web view without clearing history;
            // anything else goes to the target page of the stored type.
            if (CommUtil.checkIfToBeUrl(deepLink) || CommUtil.compareMainUrl(deepLink)) {
                requestReload(urlString = deepLink, clearHistory = false)
            } else {
                val targetPageType: TargetPageManager.TargetPageType =
                    LFDataManager.targetPageInfo!!.targetPageType!!
                val targetPageParameter: HashMap<String?, Any?>? =
                    LFDataManager.targetPageInfo!!.targetPageParameter as HashMap<String?, Any?>?
                TargetPageManager.sendTargetPage(
                    this,
                    targetPageType,
                    targetPageParameter,
                    deepLink
                )
            }

            // Set whatever isStarting is, unlike the matching steps in processArguments.
            landingUrl = deepLink
        }

        // Consumed once: cleared even when no target page type was set, so a second call finds
        // nothing.
        LFDataManager.targetPageInfo = null
    }

    fun checkTokenLogin(isRetry: Boolean = false) {
        // True when this token differs from the one stored by the last pass that got past the
        // check below, so the same token is not processed twice.
        val needToLogin = authToken != LFShared.instance?.getString("KEY_LAST_AUTH_TOKEN", null)
        // Parsed as !isTokenLogin || !exists || (!isRetry && !needToLogin). A retry skips the
        // same-token check, but a missing token or no token login always ends here with the fields
        // cleared.
        if (!isTokenLogin || !authToken.isExist() || !isRetry && !needToLogin) {
            clearAuthToken()
            return
        }

        reloadWithAfCode()

        // Stored before any popup or auto login, so a later non-retry call with this token returns
        // early.
        LFShared.instance?.setString("KEY_LAST_AUTH_TOKEN", authToken)
        if (LoginManager.isLoggedIn()) {
            // Already logged in: the user is asked to confirm the current id. The token fields
            // stay set here; only the last callback clears them.
            mainActivity?.showTokenLoginPopup(
                getString(R.string.msg_check_current_id, LoginManager.instance?.member?.userId),
                true,
                LoginFlowAction(this, 0),
                { clearAuthToken() }
            )
        } else if (LoginManager.isAutoLogin() && !isRetry) {
            // 자동로그인을 먼저 진행한 뒤 다시 확인한다
            LoginManager.instance?.requestAutoLogin(
                isForSession = false,
                LoginResultHandler(this, 0)
            )
        } else {
            // Neither logged in nor able to start an auto login (or this is already the retry), so
            // the fields are cleared before the user is asked to log in.
            clearAuthToken()

            mainActivity?.showTokenLoginPopup(
                getString(R.string.msg_please_login_for_current_service),
                true,
                LoginFlowAction(this, 2)
            )
        }
    }

    fun clearAuthToken() {
        authToken = null
        isTokenLogin = false
        afCode = null
    }

    // 현재 웹뷰 url의 af 파라미터를 afCode로 바꿔 다시 로드한다
    fun reloadWithAfCode() {
        // Does nothing without afCode, without a current web view URL, or when af already equals
        // afCode.
        if (afCode.isExist() == true) {
            val uri = webView?.url?.let { Uri.parse(it) } ?: return

            if (uri.getQueryParameter("af") != afCode) {
                // af 값이 다를경우, afCode 변경을 위한 메서드
                val sb = StringBuilder("${uri.scheme}://${uri.authority}${uri.path}")
                val queryNames = uri.queryParameterNames

                if (queryNames.isNullOrEmpty()) {
                    sb.append("?af=${afCode}&")
                } else {
                    sb.append("?")
                    var addedAfCode = false

                    uri.queryParameterNames.forEach {
                        if (it == "af") {
                            sb.append("af=${afCode}&")
                            addedAfCode = true
                        } else if (uri.getQueryParameter(it) != null) {
                            sb.append("${Uri.encode(it)}=${Uri.encode(uri.getQueryParameter(it))}&")
                        }
                    }
                    // An af parameter is appended last when the URL had none; an existing one
                    // keeps its position.
                    if (!addedAfCode) {
                        sb.append("af=${afCode}&")
                    }
                }

                val url = sb.toString()
                requestReload(url.substring(0, url.length - 1))
            }
        }
    }

    override fun onDestroy() {
        // Pending splash removals with code 100 are dropped so none starts after destruction; a
        // coroutine already launched by the handler runs in lifecycleScope, which is cancelled
        // with the lifecycle.
        splashRemoveHandler.removeMessages(100)
        super.onDestroy()
    }

    /**
     * Returns true when the arguments were acted on here. It returns false for null arguments, for
     * cases left to the caller, and when an exception is thrown and logged.
     */
    fun processArguments(args: Bundle?): Boolean {
        try {
            if (args == null) {
                return false
            }

            val targetPageType =
                args.getSerializable("targetPageType") as TargetPageManager.TargetPageType?
            val appLink = args.getString("appLink")
            val deepLink = args.getString("deeplink")
            val appsFlyerAppLink = args.getString("APPSFLYER_APP_LINK_URL")
            val webUrl = args.getString("WEB_URL")
            val widgetType = args.getString("WIDGET_TYPE")

            // 인증토큰 로그인 데이터 가져오기.
            isTokenLogin = args.getBoolean("IS_AUTH_TOKEN_LOGIN")
            authToken = args.getString("key")
            afCode = args.getString("af")

            LogUtil.d(logTag, ">>>>>>> AppLink : $appLink")
            LogUtil.d(logTag, ">>>>>>> DeepLink : $deepLink")
            LogUtil.d(logTag, ">>>>>>> appsFlyerAppLink : $appsFlyerAppLink")
            LogUtil.d(logTag, ">>>>>>> WebUrl : $webUrl")
            LogUtil.d(logTag, ">>>>>>> widgetType : $widgetType")
            LogUtil.d(logTag, ">>>>>>> isTokenLogin : $isTokenLogin")
            LogUtil.d(logTag, ">>>>>>> authToken exists : ${authToken.isExist()}")
            LogUtil.d(logTag, ">>>>>>> afCode : $afCode")

            var pushClickDate = ""
            val pushBundle = args.getBundle("data")

            // For a push payload, the click time is converted here for PushMileageCoroutine in the
            // app link case.
            if (pushBundle != null) {
                BelnoVexApiManager.checkPush(pushBundle)

                val pushClickTime = pushBundle.getString("data.time")
                pushClickDate = CommUtil.convertTimestampToString(pushClickTime)
            }

            // Cases are tried in this order: widget, app link, http(s) deep link, card or category
            // target, other target, recent update push, deferred deep link, plain WEB_URL; the
            // first match returns.
            var isHandled = true
            // A widget entry without WEB_URL always returns false, even after the mileage handling
            // below, and the auto login coroutine then gets an empty string as its URL.
            if (widgetType.isExist()) {
                if (webUrl != null) {
                    if (CommUtil.checkIfToBeUrl(webUrl) || CommUtil.compareMainUrl(appLink)) {
                        requestReload(
                            urlString = webUrl,
                            clearHistory = args.getBoolean(
                                "CLEAR_HISTORY",
                                false
                            )
                        )
                    } else {
                        WebViewFragment.start(this, webUrl)
                    }

                    // home start 타이밍에 진입할 경우 landingUrl로 적용이 필요함
                    if (isStarting) {
                        landingUrl = webUrl
                    }
                } else {
                    // 위젯 푸시 마일리지 이동 처리
                    if (widgetType == "PUSH_MILEAGE") {
                        // afCode is set before reloadWithAfCode so the current page is reloaded
                        // with this af value.
                        afCode = "AA02"
                        AlarmListFragment.start(this, null)
                        reloadWithAfCode()
                    }
                    isHandled = false
                }

                val type = widgetType!!
                lifecycleScope.launch {
                    AutoLoginPushCoroutine(this@BaseMainLinkFragment, type, webUrl ?: "")
                }

                mainActivity?.removeIntentExtra()

                val context = requireContext()
                WidgetUtils.updateWidgets(context)

                return isHandled
            } else if (appLink.isExist() && appLink != "null") {
                GalriDorApplication.instance?.setPushAppLink(appLink)

                mainActivity?.removeIntentExtra()
                val uri = Uri.parse(appLink)
                lifecycleScope.launch {
                    PushMileageCoroutine(uri, pushBundle, pushClickDate, this@BaseMainLinkFragment)
                }

                if (CommUtil.checkIfToBeUrl(appLink) || CommUtil.compareMainUrl(appLink)) {
                    requestReload(
                        urlString = appLink,
                        clearHistory = args.getBoolean(
                            "CLEAR_HISTORY",
                            false
                        )
                    )
                } else {
                    // The isPushPopup passed here is its value before this entry sets it to true
                    // below.
                    WebViewFragment.start(this, appLink!!, isPushPopup)
                }

                PushUtil.sendAnalyticsPushClick(appLink, mainActivity)

                isPushPopup = true

                // home start 타이밍에 진입할 경우 landingUrl로 적용이 필요함
                if (isStarting) {
                    landingUrl = appLink
                }

                return true
            } else if (deepLink.isExist() && deepLink!!.lowercase(Locale.ROOT)
                    .startsWith("http:") ||
                deepLink.isExist() && deepLink!!.lowercase(Locale.ROOT).startsWith("https:")
            ) {
                // Not loaded here: the URL is written back into args as WEB_URL, and false is
                // returned so the caller can act on it.
                args.putString("WEB_URL", deepLink)

                mainActivity?.removeIntentExtra()

                return false
            } else if (targetPageType === TargetPageManager.TargetPageType.CARD_PAGE ||
                targetPageType === TargetPageManager.TargetPageType.CATEGORY_SHOW_ALL
            ) {
                // Without WEB_URL these two target types return false.
                var webViewUrl = args.getString("WEB_URL")
                if (webViewUrl != null) {
                    requestReload(
                        urlString = webViewUrl,
                        clearHistory = args.getBoolean(
                            "CLEAR_HISTORY",
                            false
                        )
                    )

                    // home start 타이밍에 진입할 경우 landingUrl로 적용이 필요함
                    if (isStarting) {
                        landingUrl = webViewUrl
                    }
                } else {
                    isHandled = false
                }

                mainActivity?.removeIntentExtra()

                return isHandled
            } else if (targetPageType != null) {
                val targetPageParameter =
                    args.getSerializable("targetPageParameter") as HashMap<String?, Any?>?
                val webViewUrl = args.getString("WEB_URL")

                val isGoToWebView =
                    CommUtil.checkIfToBeUrl(webViewUrl) || CommUtil.compareMainUrl(appLink)

                if (isGoToWebView) {
                    requestReload(
                        urlString = webViewUrl,
                        clearHistory = args.getBoolean(
                            "CLEAR_HISTORY",
                            false
                        )
                    )
                } else {
                    TargetPageManager.sendTargetPage(
                        this,
                        targetPageType,
                        targetPageParameter,
                        webViewUrl
                    )
                }

                // home start 타이밍에 진입할 경우 landingUrl로 적용이 필요함
                if (isStarting) {
                    landingUrl = webViewUrl
                }

                mainActivity?.removeIntentExtra()

                return true
            } else if (System.currentTimeMillis() < (LFShared.instance?.getLong(
                    "KEY_UPDATE_PUSH_TIME",
                    0L
                ) ?: 0L) + 3600000L
            ) {
                val data = LFShared.instance?.getString("KEY_UPDATE_PUSH_URL", "")
                // An expired or never-set URL under a still-valid time returns false without
                // clearing the keys.
                if (!data.isExist()) {
                    return false
                }

                if (CommUtil.checkIfToBeUrl(data) || CommUtil.compareMainUrl(appLink)) {
                    requestReload(
                        urlString = data,
                        clearHistory = args.getBoolean(
                            "CLEAR_HISTORY",
                            false
                        )
                    )
                } else {
                    TargetPageManager.sendTargetPage(
                        this,
                        TargetPageManager.TargetPageType.WEB_VIEW,
                        targetPageParameter as HashMap<String?, Any?>?,
                        data
                    )
                }

                // home start 타이밍에 진입할 경우 landingUrl로 적용이 필요함
                if (isStarting) {
                    landingUrl = data
                }

                // Both keys are reset so the stored update URL is used only once.
                LFShared.instance?.setLong("KEY_UPDATE_PUSH_TIME", 0)
                LFShared.instance?.setString("KEY_UPDATE_PUSH_URL", "")

                return true
            } else if (LFDataManager.targetPageInfo != null) {
                // Reached only when no case above matched; checkDeferredDeepLink then consumes the
                // deferred link.
                checkDeferredDeepLink()

                return true
            } else if (args.getString("WEB_URL") != null) {
                var webViewUrl = args.getString("WEB_URL")

                if (webViewUrl != null) {
                    val isUrl =
                        CommUtil.checkIfToBeUrl(webViewUrl) || CommUtil.compareMainUrl(appLink)

                    if (isUrl) {
                        requestReload(
                            urlString = webViewUrl,
                            clearHistory = args.getBoolean(
                                "CLEAR_HISTORY",
                                false
                            )
                        )
                    } else {
                        TargetPageManager.sendTargetPage(
                            this,
                            TargetPageManager.TargetPageType.WEB_VIEW,
                            targetPageParameter as HashMap<String?, Any?>?,
                            webViewUrl
                        )
                    }

                    // home start 타이밍에 진입할 경우 landingUrl로 적용이 필요함
                    if (isStarting) {
                        landingUrl = webViewUrl
                    }
                } else {
                    isHandled = false
                }

                mainActivity?.removeIntentExtra()

                return isHandled
            }
        } catch (e: Exception) {
            // Any failure, such as a failed cast of a serialized value, is logged and falls
            // through to return false.
            LogUtil.e("BaseMainLinkFragment", "processArguments() " + e.message)
        }

        return false
    }

    fun removeSplash() {
        // Reset before the update popup check, so it is -1 even when the splash stays.
        splashShownMillis = -1

        // update popup이 보여지면 스플래시가 사라지지 않도록 처리
        // While the forced update popup is shown the splash stays, and the token check and widget
        // update below are skipped too.
        if (mainActivity?.isShowingForcedUpdatePopup() == true) {
            return
        }

        binding?.splashImageview?.removeSplash()

        splashMp4view?.removeSplash(binding?.parentView)
        // Nulled so a second call does not try to remove the video view again.
        splashMp4view = null

        // 태블릿의 화면방향 설정을 해제한다
        if (DeviceUtil.isTablet()) {
            try {
                // Orientation is released only on tablets. A failure, such as no attached activity
                // for requireActivity, is printed and ignored.
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        lifecycleScope.launch {
            SplashRemoveCoroutine(this@BaseMainLinkFragment)
        }

        // Widgets are refreshed with the application instance from GalriDorApplication, launched
        // on ioScope rather than lifecycleScope.
        ioScope.launch {
            GalriDorApplication.instance?.let { WidgetUtils.updateWidgets(it) }
        }
    }

}
