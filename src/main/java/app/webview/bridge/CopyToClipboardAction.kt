/*
 * Puts the given text on the clipboard as a plain-text primary clip labelled ExampleShop.
 */
package app.webview.bridge

import android.content.ClipData
import android.content.ClipboardManager

internal suspend fun CopyToClipboardAction(text: String, clipboardManager: ClipboardManager) {
    val clip = ClipData.newPlainText("ExampleShop", text)
    clipboardManager.setPrimaryClip(clip)
}
