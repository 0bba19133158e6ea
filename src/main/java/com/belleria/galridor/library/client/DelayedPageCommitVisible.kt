/*
 * Waits 1.5 seconds in the calling coroutine, then reports the page to the listener as
 * commit-visible.
 */
package com.belleria.galridor.library.client

import android.webkit.WebView

import kotlinx.coroutines.delay

suspend fun DelayedPageCommitVisible(listener: LFWebViewClient.WebViewEventListener, view: WebView, url: String) {
    delay(1500)
    listener.onPageCommitVisible(view, url)
}
