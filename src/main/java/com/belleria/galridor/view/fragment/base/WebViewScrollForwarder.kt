/*
 * Relays every scroll callback to the fragment's current listener, and does nothing when it has
 * none.
 */
package com.belleria.galridor.view.fragment.base

import com.belleria.galridor.view.part.BaseWebView

class WebViewScrollForwarder(private val fragment: BaseWebViewFragment) : BaseWebView.WebViewScrollListener {
    override fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = fragment.webViewScrollListener?.onScroll(scrollX, scrollY, oldScrollX, oldScrollY) ?: Unit
}
