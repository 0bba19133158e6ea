/*
 * Asks the bridge's fragment to hide its capture, doing nothing without a fragment.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge

internal suspend fun HideCaptureAction(androidBridge: AndroidBridge) {
    androidBridge.fragment?.hideCapture()
}
