/*
 * Adds the intro request, the web fallback and a shared check of API responses on top of the
 * logging base. callIntroApi marks the companion flag in BaseActivity, then hands the request to
 * LFDataManager with this activity's lifecycleScope. checkCommonProcess decides whether a response
 * counts as normal and, if not, reports it by popup or toast.
 */
package com.belleria.galridor.view.activity

import androidx.lifecycle.lifecycleScope
import app.splash.PopupFallbackAction
import com.belleria.galridor.datamodel.AppStatus
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.network.model.res.ApiResponse
import kr.co.pritavio.lgfashionshop.v28.R

/**
 * 인트로(설정) 정보 요청과 업데이트 팝업 상태를 담당하는 액티비티
 */
abstract class BaseInitializeActivity : BaseLogActivity() {
    /**
     * A plain flag that other code sets and reads; nothing here changes it.
     */
    var isShowingNormalUpdatePopup: Boolean = false

    /**
     * The getter is renamed so that on the JVM it does not clash with the
     * isShowingForcedUpdatePopup() function below, which returns the same value.
     */
    @get:JvmName("getShowingForcedUpdatePopup")
    var isShowingForcedUpdatePopup: Boolean = false

    fun isShowingForcedUpdatePopup(): Boolean = isShowingForcedUpdatePopup

    fun callIntroApi(isOnStart: Boolean) {
        // Set before the request starts, so the flag is true even if the request later fails.
        BaseActivity.wasRequestIntroInfo = true
        // The request runs in lifecycleScope, so it is cancelled if this activity is destroyed
        // first.
        LFDataManager.getIntroInfo(lifecycleScope, isOnStart)
    }

    // 웹으로 앱을 열고 종료한다
    fun moveToAppByWeb() {
        PopupFallbackAction(this, 0).invoke()
    }

    /**
     * 공통 응답 처리. 정상(A01)이면 true.
     * 인트로 요청이 실패하면 재시도/웹으로 보기 팝업, 그 외에는 showToast 일 때 오류 토스트를 띄운다.
     */
    fun checkCommonProcess(responseData: ApiResponse?, byIntro: Boolean = false, showToast: Boolean = false): Boolean {
        // A successful response with no app status code counts as normal; if a code is present,
        // only A01 does. For example, code A02 returns false and shows neither popup nor toast,
        // because this branch returns before the error reporting below.
        if (responseData != null && responseData.isSuccess()) {
            val code = responseData.body?.appStatus?.code
            return code == null || code == AppStatus.Code.A01.toString()
        }

        // A null response or a missing error message falls back to the generic error string.
        val message = responseData?.errorBody?.message ?: getString(R.string.error_occurred_message)
        if (byIntro) {
            // Intro failures get a two-button dialog: PopupFallbackAction with 1 for retry, and
            // with 0 for the web fallback that moveToAppByWeb also runs. byIntro takes precedence
            // over showToast.
            CommUtil.getDefaultAlertDialog(
                this, message,
                getString(R.string.common_retry), PopupFallbackAction(this, 1),
                "웹으로 보기", PopupFallbackAction(this, 0)
            )?.show()
        } else if (showToast) {
            ToastManager.show(this, message)
        }
        return false
    }
}
