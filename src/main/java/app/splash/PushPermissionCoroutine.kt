package app.splash

import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.view.activity.BaseActivity

/** 디바이스 알림 허용 여부를 확인해 허용 요청 팝업 또는 푸시 등록 결과 토스트를 표시한다. */
internal suspend fun pushPermissionCoroutine(pushManager: PushManager, activity: BaseActivity) {
    // When device notifications are off, the permission popup is shown instead of the registration
    // toast.
    if (!PushUtil.isEnableNotificationOnDevice(activity)) {
        pushManager.showPopupForAllowDevicePush(activity)
    } else {
        pushManager.showToastRegisteredPushResult(activity, true)
    }
}
