package com.belleria.galridor.view.fragment.base

import kotlinx.coroutines.delay

/**
 * 웹의 상품 목록 히스토리 백 함수가 있으면 호출.
 * [delayFirst]가 true이면 500ms 지연 후 호출한다.
 */
suspend fun BaseWebViewFragment.restoreHistoryBack(delayFirst: Boolean) {
    if (delayFirst) delay(500)
    // The guard makes this do nothing on pages without that function, and the result is ignored.
    webView?.evaluateJavascript("(function() { if (!!window.multiWebViewHistorybackToProductList){ window.multiWebViewHistorybackToProductList(); }})()", null)
}
