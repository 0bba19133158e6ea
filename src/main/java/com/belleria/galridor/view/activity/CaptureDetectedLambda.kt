package com.belleria.galridor.view.activity

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

// 화면 캡처 감지 시 최상단 웹뷰 프래그먼트에 알림
suspend fun CaptureDetectedLambda() {
    (MainActivity.topFragment as BaseWebViewFragment).webView?.run {
        evaluateJavascript("window.onCaptureDetected()", null)
    }
}
