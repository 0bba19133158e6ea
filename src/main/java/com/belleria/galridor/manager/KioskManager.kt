/*
 * Keeps the kiosk state in preferences and a web cookie, and reads it again on every isKioskMode
 * check. It also builds the request text for the payment app and, after a successful payment
 * result, loads the stored return url into the WebView.
 */
package com.belleria.galridor.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.belleria.galridor.common.GalriDorConst.Kiosk
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CookieUtil

/**
 * 매장 키오스크 모드. 웹 검색어 "@매장코드 매장명" 으로 켜고 "@" 만 입력하면 끈다.
 * 결제는 NICE VAN 단말 앱(NICEVCAT intent)으로 보낸다.
 */
object KioskManager {

    /** 결제 완료 후 돌아갈 url */
    var setReturnUrl: String? = null

    /**
     * The JvmName gives Java a kioskMode getter, so it does not clash with the isKioskMode
     * function that has the same signature.
     */
    @get:JvmName("kioskMode")
    val isKioskMode: Boolean
        get() = isKioskMode()

    /**
     * A missing preferences instance reads as off.
     */
    fun isKioskMode(): Boolean =
        LFShared.getInstance()?.getString(Kiosk.KIOSKYN, Kiosk.KIOSK_N) == Kiosk.KIOSK_Y

    fun requestKioskSetting(context: Context, webView: WebView, searchKeyword: String) {
        // Any search that does not start with the keyword is ignored, and the mode is left
        // unchanged.
        if (!searchKeyword.startsWith(Kiosk.KEYWORD)) return

        val store = searchKeyword.removePrefix(Kiosk.KEYWORD).trim()
        // Example: after the keyword, " 1234 Main Store" trims to "1234 Main Store", giving code
        // 1234 and name Main Store; "1234" alone gives an empty name, and the keyword alone gives
        // an empty code, which turns the mode off.
        val storeCode = store.substringBefore(" ")
        val storeName = store.substringAfter(" ", "").trim()
        val kioskYn = if (storeCode.isEmpty()) Kiosk.KIOSK_N else Kiosk.KIOSK_Y

        LFShared.getInstance()?.apply {
            setString(Kiosk.KIOSKYN, kioskYn)
            // An empty code or name is stored as null rather than as an empty string.
            setString(Kiosk.STORE_CODE, storeCode.ifEmpty { null })
            setString(Kiosk.STORE_NAME, storeName.ifEmpty { null })
        }
        // The cookie carries the empty code when the mode is turned off.
        CookieUtil.setWebCookie(hashMapOf("kioskYN" to kioskYn, "storeCode" to storeCode))

        ToastManager.show(context, if (kioskYn == Kiosk.KIOSK_Y) "키오스크 모드 설정 [$storeCode]" else "키오스크 모드 해제")
        // 웹 검색 bridge 스레드에서 불리므로 WebView 스레드에서 새로고침
        webView.post { webView.reload() }
    }

    /** NICEVCAT 승인 요청 전문: 금액, 할부, filler, 부가세를 FS(0x1C)로 구분 */
    fun getSendData(amount: String, instalment: String, filler: String, additionalTax: String): String =
        listOf(amount, instalment, filler, additionalTax).joinToString("\u001C")

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, webView: WebView) {
        // Other request codes and cancelled results are ignored.
        if (requestCode != Kiosk.SEND_REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        // The return url loads only when the payment app sent result data, and it is kept after
        // use.
        if (data?.getStringExtra("NVCATRETURNDATA") != null) setReturnUrl?.let { webView.loadUrl(it) }
    }
}
