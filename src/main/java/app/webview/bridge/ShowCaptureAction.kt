package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge

private suspend fun ShowCaptureAction(androidBridge: AndroidBridge) {
    androidBridge.getFragment()?.showCapture()
}
