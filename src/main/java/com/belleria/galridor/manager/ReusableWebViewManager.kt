/*
 * Keeps a shared pool of BaseWebView instances that are created, loaded into one container, handed
 * out and recycled. init creates the first view when the pool is empty and the stored limit allows
 * it, and getNewOne hands off to a coroutine on the container's lifecycle scope. initWebView loads
 * one view at a time into viewGroupForInit and queues the rest in pendingWebViews while the
 * container is occupied. controllWebView detaches a view, then starts the next queued one or trims
 * surplus idle views.
 */
package com.belleria.galridor.manager

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.splash.getNewWebViewCoroutine
import app.splash.sessionStorageSyncCoroutine
import app.splash.webViewControlCoroutine
import kotlin.jvm.internal.Ref
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.eventbus.SessionStorageEvent
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.part.BaseWebView
import kotlinx.coroutines.launch

object ReusableWebViewManager {
    /**
     * Every live pooled view; inUsed on each entry marks whether it is handed out.
     */
    internal val webViews = ArrayList<BaseWebView>()
    /**
     * Views waiting for viewGroupForInit to become empty so they can be loaded.
     */
    private val pendingWebViews: ArrayList<BaseWebView> = ArrayList()
    /**
     * -1 means no limit; refreshed from KEY_REUSABLE_WEBVIEW_COUNT by init and checkCount.
     */
    var maxWebViewCount = -1
    /**
     * Set by initWebView and reset only when controllWebView finds no pending view.
     */
    var webViewInitialized = false

    /**
     * The view joins the pool before loading, and isFirst makes initWebView use plain loadUrl.
     */
    internal fun createNewWebView(context: Context, viewGroupForInit: ViewGroup) {
        val webView = BaseWebView(context, null, true)
        webView.webViewClient = WebViewClient()
        webView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webViews.add(webView)
        LogUtil.d("MultiWebView", "createNew : added : " +
                webViews.indexOf(webView) + " / webview count = " + webViews.size)
        initWebView(webView, viewGroupForInit, true)
    }

    fun controllWebView(webView: BaseWebView, viewGroupForInit: ViewGroup, isRemove: Boolean) {
        // If detaching fails, every child of the container is removed so the next initWebView
        // finds it empty.
        try {
            webView.clearHistory()
            webView.removeAllViews()
            viewGroupForInit.removeView(webView)
        } catch (e: Exception) {
            e.printStackTrace()
            viewGroupForInit.removeAllViews()
        }
        if (isRemove) {
            removeWebViewFromList(webView)
        } else {
            webView.inUsed = false
        }
        // Only the first queued view is loaded now; the rest wait for later calls.
        if (pendingWebViews.isNotEmpty()) {
            initWebView(pendingWebViews[0], viewGroupForInit)
        } else {
            webViewInitialized = false
            val idleWebViews = ArrayList<BaseWebView>()
            for (view in webViews) {
                if (!view.isAttachedToWindow && !view.inUsed) {
                    idleWebViews.add(view)
                }
            }
            // Keep only three idle web views
            if (idleWebViews.size > 3) {
                // With five idle views a to e in pool order, reversing gives e to a and the loop
                // removes indices 0 and 1, so e and d are destroyed and a, b and c remain.
                val reversedWebViews = idleWebViews.reversed()
                for (i in 0..reversedWebViews.size - 4) {
                    removeWebViewFromList(reversedWebViews[i])
                }
            }
        }
    }

    fun removeWebViewFromList(webView: BaseWebView) {
        LogUtil.d("MultiWebView", "remove WebView (" + webViews.indexOf(webView) + ")")
        webView.removeAllViews()
        try {
            webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webViews.remove(webView)
    }

    /**
     * A negative limit allows any count, a pool below the limit allows one more, and a pool above
     * it refuses. At exactly the limit, for example 3 views with limit 3, it returns true only if
     * some view is not inUsed.
     */
    fun checkCount(): Boolean {
        maxWebViewCount = LFShared.getInstance()?.getInt("KEY_REUSABLE_WEBVIEW_COUNT", -1) ?: -1
        LogUtil.d("MultiWebView", "checkCount : Max webview count = $maxWebViewCount")
        if (maxWebViewCount < 0) return true
        else if (webViews.size < maxWebViewCount) return true
        else if (webViews.size > maxWebViewCount) return false
        else {
            for (webView in webViews) {
                LogUtil.d("MultiWebView", "check inUsed : " +
                        webViews.indexOf(webView) + " / inUsed = " + webView.inUsed)
                if (!webView.inUsed) {
                    return true
                }
            }
        }
        return false
    }

    fun destroy() {
        for (webView in webViews) {
            webView.removeAllViews()
            try {
                webView.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        webViews.clear()
    }

    fun getNewOne(context: Context, viewGroupForInit: ViewGroup, callback: (BaseWebView?) -> Unit) {
        // Fresh holders are passed to the coroutine; without a view-tree lifecycle owner nothing
        // is launched and callback is not called here.
        val webViewRef = ArrayList<BaseWebView>()
        val lifecycleOwner = viewGroupForInit.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycleScope.launch {
                getNewWebViewCoroutine(this, webViewRef, Ref.IntRef(), context, viewGroupForInit, callback)
            }
        }
    }
    fun init(context: Context, viewGroupForInit: ViewGroup) {
        // Acts only on an empty pool; a stored limit of 0 disables it, while -1 or a positive
        // limit creates the first view.
        if (webViews.size > 0) return
        maxWebViewCount = LFShared.getInstance()?.getInt("KEY_REUSABLE_WEBVIEW_COUNT", -1) ?: -1
        if (maxWebViewCount == 0) return
        createNewWebView(context, viewGroupForInit)
    }

    fun initWebView(webView: BaseWebView, viewGroupForInit: ViewGroup, isFirst: Boolean = false) {
        webViewInitialized = true
        LogUtil.d("MultiWebView", "initWebView (" + webViews.indexOf(webView) + ")")
        // An occupied container means another view is still loading, so this one waits in
        // pendingWebViews until controllWebView picks it up.
        if (viewGroupForInit.childCount > 0)
            pendingWebViews.add(webView)
        else {
            try {
                pendingWebViews.remove(webView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var initializeLocalStorage = false
            try {
                viewGroupForInit.addView(webView)
                webView.onResume()
                // The pool's first view loads with plain loadUrl; later views go through
                // CommUtil.loadReactUrl with the same layout path.
                if (!(isFirst || initializeLocalStorage))
                    CommUtil.loadReactUrl(webView, GalriDorData.Web.getDomain() + "app/multiWebviewLayout")
                else {
                    webView.loadUrl(GalriDorData.Web.getDomain() + "app/multiWebviewLayout")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The control coroutine starts only when the container has a lifecycle owner, and it
            // starts even if loading above threw.
            viewGroupForInit.findViewTreeLifecycleOwner()?.let { owner ->
                owner.lifecycleScope.launch {
                    webViewControlCoroutine(webView, isFirst, viewGroupForInit, Ref.BooleanRef())
                }
            }
        }
    }

    fun setSessionStorageEventForNotUsed(event: SessionStorageEvent) {
        // Nothing is launched when there is no MainActivity instance.
        MainActivity.getInstance()?.lifecycleScope?.launch {
            sessionStorageSyncCoroutine(event)
        }
    }
}
