/*
 * Drops the web view's cache, disk files included, and its history, shows progress, then reloads;
 * with a null web view only progress is shown.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.MainFragment

fun mainCacheReloadTask(f: MainFragment) {
    f.webView?.clearCache(true)
    f.webView?.clearHistory()
    f.showProgress()
    f.webView?.reload()
}
