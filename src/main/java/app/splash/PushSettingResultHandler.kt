package app.splash

import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.widget.util.WidgetUtils
import kotlin.jvm.internal.Ref

/**
 * 푸시 설정 API 응답 처리 람다.
 *
 * `type`에 따라 분기한다. `target`은 결과 문자열("ok" 또는 "")을 받아 놓을 그릇이고,
 * `listener`는 결과를 전달받는 리스너입니다.
 * - 0   : 성공 시 회원 상태에 따라 PushUtil 업데이트, 회원이면 마일리지 위젯 갱신.
 * - 1   : 성공 시 회원일 때만 야간 푸시 설정을 PushUtil 에 반영.
 * - 그 외: `target`(LoginManager)으로 로그아웃 처리 후 `listener`(LogoutListener)로 마무리한다.
 */
internal class PushSettingResultHandler(
    private val type: Int,
    private val target: Any,
    private val listener: Any?,
    private val itemStatus: Boolean,
) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        // target and listener are cast according to type, so passing the wrong object for a branch
        // throws ClassCastException.
        when (type) {
            0 -> {
                // A null response counts as failure. The result is "ok" only when isSuccess() is
                // true, otherwise an empty string.
                val v = if (response?.isSuccess() == true) {
                    if (LoginManager.isLoggedIn()) {
                        PushUtil.setOnPushOfMember(itemStatus)
                        // The widget is refreshed only for a logged-in member. If the application
                        // instance or its context is null, the refresh is skipped.
                        GalriDorApplication.instance?.applicationContext?.let { context -> WidgetUtils.updateMileageWidget(context) }
                    } else {
                        PushUtil.setOnPushOfNotMember(itemStatus)
                    }
                    "ok"
                } else ""
                (target as Ref.ObjectRef<String>).element = v
                (listener as PushManager.PushManagerServerListener?)?.onServerPushYnResult(v)
            }
            1 -> {
                // Night push is stored only for members. A non-member still gets "ok" on success,
                // but nothing changes locally.
                val v = if (response?.isSuccess() == true) {
                    if (LoginManager.isLoggedIn()) {
                        PushUtil.setOnNightPushOfMember(itemStatus)
                    }
                    "ok"
                } else ""
                (target as Ref.ObjectRef<String>).element = v
                (listener as PushManager.PushManagerServerListener?)?.onServerPushYnResult(v)
            }
            else -> {
                (target as LoginManager).logoutProcess(true)
                // This branch ignores the response, so logout runs whatever the API returned.
                // itemStatus is passed on as the finishLogout flag.
                target.finishLogout(itemStatus, listener as LoginManager.LogoutListener?)
            }
        }
    }
}
