/*
 * Sends a complete-registration event tagged "join".
 */
package app.webview.bridge

import com.belleria.galridor.manager.FacebookEventManager

/**
 * 회원가입 이벤트 전송
 */
suspend fun sendJoinEvent() {
    FacebookEventManager.sendCompleteRegistrationEvent("join")
}
