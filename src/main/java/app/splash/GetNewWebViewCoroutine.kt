package app.splash

import android.content.Context
import android.view.ViewGroup
import android.webkit.ValueCallback
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.view.part.BaseWebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "MultiWebView"

/**
 * 재사용 가능한 WebView 하나를 가져오기 위한 비동기 코루틴.
 * 풀의 WebView들을 검사해 사용 가능한 것을 [notUsedWebViews]에 모으고,
 * 첫 번째 것을 inUsed=true 로 마킹한 뒤 [callback]을 호출한다.
 */

internal suspend fun getNewWebViewCoroutine(
    scope: CoroutineScope,
    notUsedWebViews: ArrayList<BaseWebView>,
    failCount: Ref.IntRef,
    context: Context,
    container: ViewGroup,
    callback: (BaseWebView?) -> Unit,
) {
    // 1. 아직 사용 중이지 않고 초기화가 완료된 WebView를 찾는다.
    val webViewJobList = arrayListOf<Deferred<String?>>()
    ReusableWebViewManager.webViews.forEach { webView ->
        val job = scope.async {
            // Each check suspends until evaluateJavascript answers. Every branch must resume
            // exactly once, or awaitAll never returns.
            suspendCoroutine<String?> { continuation ->
                // 이미 사용 중이거나 윈도우에 붙은 WebView는 건너뛴다.
                if (webView.isAttachedToWindow || webView.inUsed) {
                    continuation.resume("false")
                } else {
                    try {
                        // JS로 '#multiWebViewLoadCheck' 요소 존재 여부를 확인해
                        // 정상 초기화된 WebView인지 판단한다.
                        webView.evaluateJavascript("(function() {return !!document.getElementById('multiWebViewLoadCheck'); })();", object : ValueCallback<String> {
                            override fun onReceiveValue(value: String?) {
                                // The script result arrives as a string, so only "true" passes.
                                // "false" or null counts as a failed check.
                                if (value?.toBoolean() == true) {
                                    notUsedWebViews.add(webView)
                                } else {
                                    webView.falseCount += 1
                                    // failCount only tells the two failure logs apart; it does not
                                    // block reuse.
                                    failCount.element += 1

                                    // 5회를 초과해 체크에 실패한 WebView는 풀에서 제거한다.
                                    if (webView.falseCount > 5) {
                                        // A view is removed after its sixth failed check, since
                                        // falseCount must exceed 5.
                                        ReusableWebViewManager.removeWebViewFromList(webView)
                                    }
                                }
                                continuation.resume(value)
                            }

                        })
                    } catch (e: Exception) {
                        // 스크립트 실행에 실패하면 사용 가능한 WebView로 간주한다.
                        notUsedWebViews.add(webView)
                        continuation.resume("true")
                    }
                }
            }
        }
        webViewJobList.add(job)
    }

    webViewJobList.awaitAll()

    LogUtil.d(TAG, "getNewOne : not used size = ${notUsedWebViews.size}")

    val result = if (notUsedWebViews.isEmpty()) {
        // 재사용 가능한 WebView가 하나도 없는 실패 케이스.
        if (failCount.element > 0) {
            LogUtil.d(TAG, "getNewOne Failed : Initializing Failed.")
        } else {
            LogUtil.d( TAG, "getNewOne Failed : All webview are in used.")
        }
        null
    } else {
        // Views are added as callbacks finish, so index 0 is the first view to pass its check, not
        // the first in the pool.
        notUsedWebViews[0]
    }

    // 2. 남아 있는 여유 WebView가 부족하면 백그라운드에서 새 WebView를 생성해 보충한다.
    if (notUsedWebViews.size <= 1 && (!ReusableWebViewManager.webViewInitialized && ReusableWebViewManager.maxWebViewCount < 0 || ReusableWebViewManager.webViews.size < ReusableWebViewManager.maxWebViewCount)) {
        // Refill runs when at most one view is free and either the pool is below maxWebViewCount
        // or it is uninitialised with a negative max. It uses its own Main scope, so cancelling
        // scope does not stop it.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            ReusableWebViewManager.createNewWebView(context, container)
        }
    }

    // 3. 찾은 WebView가 이미 사용 중이면 다시 찾고, 아니면 inUsed=true로 마킹한 뒤 callback을 실행한다.
    if (result?.inUsed == true) {
        // The view may have been claimed while this call was suspended, so the search is retried
        // rather than handing out a shared view.
        ReusableWebViewManager.getNewOne(context, container, callback)
    } else {
        result?.inUsed = true
        LogUtil.d(TAG, "getNewOne : result = ${ReusableWebViewManager.webViews.indexOf(result)} / webview count = ${ReusableWebViewManager.webViews.size}")
        // callback receives null when no view is free.
        callback.invoke(result)
    }
}
