/*
 * Asks the bridge's fragment to show its capture, doing nothing without a fragment.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge

internal suspend fun ShowCaptureAction(androidBridge: AndroidBridge) {
    androidBridge.fragment?.showCapture()
}
