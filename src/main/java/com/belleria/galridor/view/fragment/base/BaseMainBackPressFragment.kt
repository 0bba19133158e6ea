/*
 * Back-button handling for the main web view screen. Back first walks the web view history. When
 * that is not possible, the user must press back twice within 2.5 seconds to finish the activity.
 * When the screen started from a landing URL, it instead clears history and loads the home menu
 * page. homeRequested blocks further back handling once resetToHome has started, and the
 * main-looper handler clears exitPending when its delayed message arrives.
 */
package com.belleria.galridor.view.fragment.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebBackForwardList
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.galridor.callbacks.ClearLandingUrlTask
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.ToastManager
import kotlinx.coroutines.launch

abstract class BaseMainBackPressFragment : BaseWebViewContainerFragment() {
    internal var homeRequested = false
    protected var exitPending = false

    // 메시지를 받으면 종료 대기 상태 해제
    private val exitHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            exitPending = false
        }
    }

    /**
     * onBackPressed reads and writes this field, so assigning null removes the default main back
     * press action.
     */
    private var onBackPressedAction: (() -> Unit)? = { onMainBackPressed() }

    var landingUrl : String? = null
    var isLandingStart = false

    override var onBackPressed: (() -> Unit)?
        get() = onBackPressedAction
        set(value) { onBackPressedAction = value }

    // 홈 이동 중에는 무시. 웹 히스토리가 우선이고, 더 돌아갈 곳이 없으면 두 번 눌러 종료
    private fun onMainBackPressed() {
        if (homeRequested) return
        val backForwardList: WebBackForwardList? = webView?.copyBackForwardList()
        // 직전 페이지가 랜딩(앱 첫 페이지)이면 웹뷰 뒤로가기를 하지 않는다
        val isLanding = (backForwardList != null) && (backForwardList.currentIndex > 0) &&
                backForwardList.getItemAtIndex(backForwardList.currentIndex - 1).url.endsWith(GalriDorData.Web.domain + "app")

        // Example: with history [domain+"app", product page] and currentIndex 1, the previous
        // entry ends with domain+"app". isLanding is then true, so goBack is skipped.
        if (!isLanding && webView?.canGoBack() == true) {
            webView?.goBack()
        } else if (webView?.canGoBack() == true || landingUrl == null || !isLandingStart) {
            if (exitPending) {
                // On a second press within 2.5 seconds, the pending reset message is removed
                // before finishing.
                exitHandler.removeMessages(100)
                mainActivity?.finish()
            } else {
                exitPending = true
                exitHandler.sendEmptyMessageDelayed(100, 2500)
                ToastManager.show(mainActivity, "'뒤로' 버튼을 한 번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT)
            }
        } else {
            webView?.clearHistory()
            resetToHome()
        }
    }

    fun resetToHome() {
        homeRequested = true
        val mainHomeId =
            LFShared.getInstance()
                    ?.getInt("KEY_MAIN_HOME_ID", -1) ?: -1
        LogUtil.d("BaseMainBackPressFragment", "Main Home ID : $mainHomeId")
        // A missing or negative stored id falls back to menu 301. For example, a stored 12 loads
        // domain + "app/exhibition/menu/12".
        val targetMenuId = if ( mainHomeId < 0 ) 301 else mainHomeId

        val newUrl = GalriDorData.Web.domain + "app/exhibition/menu/$targetMenuId"
        loadUrlVariously(newUrl, true)
        // The task runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(block = ClearLandingUrlTask(this))
    }

    fun loadUrlVariously(urlString: String, forceReplaceReact : Boolean = false){
        // Pages accepted by checkIfToBeUrl get the new URL through CommUtil.loadReactUrl, with the
        // forceReplace flag passed along. resetToHome passes true for that flag. Other pages use a
        // plain loadUrl.
        if (CommUtil.checkIfToBeUrl(webView?.url)) {
            CommUtil.loadReactUrl(webView, urlString, forceReplace = forceReplaceReact)
        } else {
            webView?.loadUrl(urlString)
        }
    }
}
