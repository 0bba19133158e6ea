/*
 * Configures a WebView in its initializer with JavaScript, DOM storage, zoom, third-party cookies,
 * a hardware layer, a rewritten user agent and a JavaScript interface named "mobile". It also
 * works with a parent SwipeRefreshLayout. onTouchEvent records whether the finger is dragging
 * down. onOverScrolled uses that to re-enable the parent at a scroll edge, and ACTION_UP disables
 * the parent when the gesture ends at or above its start. webViewScroll set to "0" stops the
 * parent from intercepting touches. Helper methods run small scripts through evaluateJavascript,
 * and setBridge attaches a fragment and listener to the single bridge.
 */
package com.belleria.galridor.view.part

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.UserUtil
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

@SuppressLint("SetJavaScriptEnabled")
class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val isReusableWebView: Boolean = false,
) : WebView(context, attrs) {

    interface WebViewLayoutListener {
        fun onMeasureCalled(widthMeasureSpec: Int, heightMeasureSpec: Int)
    }

    interface WebViewScrollListener {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private companion object {
        private const val ZERO = 0
    }

    var isWebViewSetFinished: Boolean = false
    var falseCount = 0
    var webViewLayoutListener: WebViewLayoutListener? = null
    /**
     * Setting this to false also resets isNotLoaded to true; setting it to true leaves isNotLoaded
     * unchanged.
     */
    var inUsed: Boolean = false
        set(value) {
            field = value
            if (field.not()) {
                isNotLoaded = true
            }
        }
    var startHistoryCount = 0
    /**
     * Advances only on downward moves, so later moves are compared with the last point where the
     * finger went down.
     */
    private var lastY = 0f

    private var pullingDown = false
    private var startY = 0f
    var isNotLoaded = true

    var webViewScrollListener: WebViewScrollListener? = null

    /**
     * Only the exact string "0" blocks parent interception; any other value, including null,
     * allows it.
     */
    var webViewScroll: String? = "1"

    var androidBridge: AndroidBridge? = null

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        this.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            // 웹뷰에 컨텐츠가 로드되면 와이드 뷰포트 모드또는 한열로 컨텐츠를 확대/축소하는 모드로 설정
            useWideViewPort = true
            loadWithOverviewMode = true // 웹뷰가 처음에 로드 될 때 화면에 컨텐츠를 축소해서 보이도록 할것인지 결정
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 웹뷰의 텍스트와 렌더링 레이아웃을 조정 NARROW_COLUMNS 사용가능한 너비에 레이아웃을 재정렬함.TEXT_AUTOSIZING 모든 텍스트 크기를 고정 설정
            scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
            saveFormData = true // 웹 페이지에 보이는 양식 데이터 저장 할것인지
            setEnableSmoothTransition(true) // 패널 또는 회전에 대한 변환 과 같은 웹 뷰의 변환 동안 일시 중지의 최적화를 사용할 것인지 여부
            textZoom = 100
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        } catch (ex: Exception) {
            LogUtil.e("BaseWebView", "CookieManager setAcceptCookieToWebView error = ${ex.message}")
        }

        setLayerType(LAYER_TYPE_HARDWARE, null)

        // When the default agent already contains the marker it is left alone; otherwise the
        // default string is passed to UserUtil and its userAgentWebView value replaces it.
        with(settings.userAgentString) {
            if (contains("LF@GalriDorV2").not()) {
                UserUtil.setUserAgents(settings.userAgentString)
                settings.userAgentString = UserUtil.userAgentWebView
            }

        }

        settings.apply {
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mediaPlaybackRequiresUserGesture = false
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            pluginState = WebSettings.PluginState.ON
        }

        // Created without a fragment or listener; setBridge later fills these in on this same
        // instance, so "mobile" stays registered once.
        androidBridge = AndroidBridge(null, this, null)
        addJavascriptInterface(androidBridge!!, "mobile") // jsbridge

        try {
            // Any exception from turning off content debugging is swallowed.
            setWebContentsDebuggingEnabled(false)
        } catch (e: Exception) {
        }
    }

    override fun canGoBack(): Boolean {
        // Also true when the back-forward list index is above 0. For example, index 2 returns true
        // even if super returns false.
        return super.canGoBack() || copyBackForwardList().currentIndex > ZERO
    }

    override fun goBack() {
        // Goes back through the page's own history.back() script, which runs asynchronously,
        // instead of WebView navigation.
        evaluateJavascript("history.back()", null)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d("[FragmentLifeCycle] WEBVIEW onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        try {
            // Runs on every intercepted touch. Failures, such as a missing parent, are ignored and
            // normal interception continues.
            if ("0" == webViewScroll) {
                parent.requestDisallowInterceptTouchEvent(true)
            } else {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        } catch (e: java.lang.Exception) {
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Measurement errors are swallowed, and the listener is still told the specs that were
            // requested.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: Exception) {
        }

        webViewLayoutListener?.onMeasureCalled(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setOverScrollMode(mode: Int) {
        try {
            // Throwables whose stack trace mentions a missing or unloadable WebView provider are
            // printed and swallowed; any other throwable is rethrown.
            super.setOverScrollMode(mode)
        } catch (t: Throwable) {
            val msg = Log.getStackTraceString(t)
            if (msg.contains("PackageManager.NameNotFoundException") ||
                msg.contains("Cannot load WebView") ||
                msg.contains("Failed to load WebView provider: No WebView installed")
            ) {
                t.printStackTrace()
            } else {
                throw t
            }
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // pull to refresh
        val parent = parent
        // Pull-to-refresh handling applies only when the direct parent is a SwipeRefreshLayout.
        if (parent !is SwipeRefreshLayout) return
        // Re-enables the parent when the finger is dragging down and the vertical scroll is
        // clamped, either with no more content below or at the top. For example, scrollY 0 with
        // clampedY true while pullingDown is true enables it.
        if (pullingDown && clampedY && (canScrollVertically(1).not() || scrollY == 0)) {
            if (parent.isEnabled.not()) {
                parent.isEnabled = true
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        webViewScrollListener?.onScroll(l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveY = event.y
                // A positive difference means the finger moved down the screen. A move of zero or
                // upward clears pullingDown without updating lastY.
                if (moveY - lastY > 0) {
                    pullingDown = true
                    lastY = moveY
                } else {
                    pullingDown = false
                }
            }
            MotionEvent.ACTION_UP -> {
                val parent = parent
                if (parent is SwipeRefreshLayout) {
                    // Disables the parent when the release point is at or above the start. For
                    // example, startY 400 and a release at 300 disables it, while a release at 500
                    // leaves it unchanged.
                    if (parent.isEnabled && startY >= event.y) {
                        // 스크롤을 다 내린 후 뷰포트를 위쪽으로 조금 더 땡겨서
                        // 풀투리프레시 발생 방지를 위한 방어 코드
                        parent.isEnabled = false
                    }
                }
                // Resets the gesture state so the next ACTION_DOWN starts fresh.
                pullingDown = false
                lastY = 0f
                startY = 0f
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onViewRemoved(child: View?) {
        LogUtil.d("[FragmentLifeCycle] WEBVIEW onViewRemoved")
        super.onViewRemoved(child)
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun jsEscape(text: String): String =
        text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    /**
     * Key and value pass through jsEscape, so quotes, backslashes and line breaks cannot end the
     * single-quoted literals early. The optional callback receives the script result.
     */
    fun setSessionStorage(key: String, value: String, callback: ((String) -> Unit)? = null) {
        evaluateJavascript(
            """(function() {
                            |console.log('set sessionStorage : ${jsEscape(key)} = ${jsEscape(value)}');
                            |sessionStorage.setItem('${jsEscape(key)}', '${jsEscape(value)}'); 
                        |})();""".trimMargin(),
            callback
        )
    }

    fun removeSessionStorage(key: String, callback: ((String) -> Unit)? = null) {
        evaluateJavascript(
            """(function() {
                            |console.log('remove sessionStorage : ${jsEscape(key)}');
                            |sessionStorage.removeItem('${jsEscape(key)}'); 
                        |})();""".trimMargin(),
            callback
        )
    }

    /**
     * Calls the page function only when the page defines it; otherwise the script does nothing.
     */
    fun callPV() {
        evaluateJavascript(
            """(function() {
            |if (!!window.processEtagForMultiWebView) {
            |console.log('processEtagForMultiWebView call.');
            |window.processEtagForMultiWebView();
            |}
            |})();""".trimMargin(),
            null
        )
    }

    /**
     * The first call creates the bridge and registers it as "mobile". Later calls only swap the
     * fragment and listener on the existing bridge.
     */
    fun setBridge(fragment: BaseWebViewFragment, listener: AndroidBridge.AndroidBridgeListener) {
        if (androidBridge == null) {
            androidBridge = AndroidBridge(fragment, this, listener)
            addJavascriptInterface(androidBridge!!, "mobile") // jsbridge
        } else {
            androidBridge?.let {
                it.fragment = fragment
                it.listener = listener
            }
        }
    }
}
