/*
 * Forwards a back-button event to the bridge's listener when one is set.
 */
package com.belleria.galridor.library.common

class OnBackButtonAction(private val bridge: AndroidBridge) {
    suspend operator fun invoke() {
        bridge.listener?.onBackButton()
    }
}
