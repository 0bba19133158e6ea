/*
 * Shows the push registration result toast without checking device notification permission.
 */
package app.splash

import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.view.activity.BaseActivity

/** 푸시 등록 결과 토스트를 표시한다. */
internal suspend fun pushToastCoroutine(pushManager: PushManager, activity: BaseActivity) {
    // pushPermissionCoroutine passes true here instead, once device notifications are enabled.
    pushManager.showToastRegisteredPushResult(activity, false)
}
