package app.splash

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.eventbus.SessionStorageEvent
import com.belleria.galridor.manager.ReusableWebViewManager

/**
 * 사용 중이 아닌 WebView들에 sessionStorage 값을 동기화한다.
 * - 값이 있으면 설정하고, 값이 없으면 해당 키를 제거한다.
 * - 처리 중 발생한 예외는 무시한다.
 * @see SessionStorageEvent
 */
internal suspend fun sessionStorageSyncCoroutine(updated: SessionStorageEvent) {
    try {
        // A key that fails isExist() is ignored, and the !! below relies on this check.
        if (updated.key.isExist()) {
            if (updated.value != null) {
                ReusableWebViewManager.webViews.forEach {
                    // Views in use keep their current sessionStorage unchanged.
                    if (!it.inUsed) {
                        it.setSessionStorage(updated.key!!, updated.value)
                    }
                }
            } else {
                ReusableWebViewManager.webViews.forEach {
                    if (!it.inUsed) {
                        it.removeSessionStorage(updated.key!!)
                    }
                }
            }
        }
    } catch (e: Exception) { }
}
