/*
 * Holds response and LiveData callback bodies in one Function1, where kind selects the branch and
 * target and extra carry that branch's context. Kinds 0 to 9 return Unit, either directly or
 * through the Unit result of setValue, and any other kind returns a Boolean. API branches cast the
 * input to a nullable ApiResponse and check isSuccess before reading the body. Kinds 5 and the
 * final branch keep state across calls in Ref holders that the caller supplies.
 */
package app.galridor.handlers

import android.content.Context
import androidx.arch.core.util.Function
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MediatorLiveData
import com.belleria.galridor.adapter.setting.LoginSettingViewHolder
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.LoginResultDto
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.isY
import com.belleria.galridor.library.common.parseInt
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.fragment.container.BarcodeFragment
import com.belleria.galridor.widget.util.WidgetUtils
import kotlin.jvm.internal.Ref

// Shared callback body; [kind] selects which of the merged callbacks runs.
class ResponseDispatcher(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // Refreshes the holder only while logged in. Otherwise the callback does nothing.
            if (LoginManager.isLoggedIn()) {
                (target as LoginSettingViewHolder).updateView(extra as Context, true)
            }
            Unit
        }
        1 -> {
            val response = o as ApiResponse?
            if (response != null && response.isSuccess()) {
                // Only an explicit true counts, so a null isBiometric is stored as false.
                val saved = response.body?.isBiometric == true

                (target as LoginSettingViewHolder).binding?.biometricSwitchButton?.isSelected = saved
                // Appends extra to the key, so each distinct string keeps its own flag.
                LFShared.getInstance()?.setBoolean("KEY_SAVED_USE_BIO_PREFIX_" + (extra as String), saved)
            }; Unit
        }
        2 -> {
            (target as AndroidBridge).listener?.requestReload((extra as Ref.ObjectRef<*>).element as String?)
            Unit
        }
        3 -> {
            val response = o as ApiResponse?
            (target as Function0<*>?)?.invoke()
            val activity = extra as BaseActivity
            if (response != null && response.isSuccess()) {
                // parseInt falls back to -1. For example, code "0" with saveMileage "150" shows a
                // 150 toast, while saveMileage "0" or an unparsable value falls through to the
                // message branch.
                if (parseInt(response.body?.code, -1) == 0 && parseInt(response.body?.saveMileage, -1) > 0) {
                    val mileageAmount: Int = parseInt(response.body!!.saveMileage, -1)
                    ToastManager.showMileageToast(activity, mileageAmount, PushUtil.getPushMessage(activity, mileageAmount))
                } else if (isExist(response.body?.message)) {
                    // Passing -1 means no mileage amount and shows the server message instead; no
                    // toast is shown when the message is absent.
                    ToastManager.showMileageToast(activity, -1, response.body!!.message!!)
                }
                // The mileage widget is refreshed on every success, even when no toast appears.
                GalriDorApplication.getInstance()?.applicationContext?.let { WidgetUtils.updateMileageWidget(it) }
            } else if (isExist(response?.body?.message)) {
                ToastManager.showMileageToast(activity, -1, response?.body!!.message!!)
            }
            Unit
        }
        4 -> { (target as MediatorLiveData<Any?>).setValue((extra as Function1<Any?, Any?>).invoke(o)) }
        5 -> {
            // Forward the first value, then only values that differ from the current one.
            val mediator = target as MediatorLiveData<Any?>
            val current = mediator.getValue()
            val first = extra as Ref.BooleanRef
            // Suppresses repeats once the first value is through. With current "a", the value "a"
            // is skipped, and null after null is also skipped.
            if (first.element || (current == null && o != null) || (current != null && current != o)) {
                first.element = false
                mediator.setValue(/* value = */ o)
            }
            Unit
        }
        6 -> { (target as MediatorLiveData<Any?>).setValue((extra as Function<Any?, Any?>).apply(o)) }
        7 -> {
            val response = o as ApiResponse?
            val manager = target as LoginManager
            // A failed call or a missing memberId yields a null dto and logs out a logged-in user.
            val dto: LoginResultDto? = if (!(response != null && response.isSuccess())
                || isNotExist(response.body?.loginResultDto?.memberId)
            ) {
                if (manager.isLoggedIn()) { manager.setLogout(false, false) }
                null
            } else if (isExist(response.body?.loginResultDto?.memberId)) {
                // Cookies are saved only when a session key exists, but the dto is returned either
                // way.
                if (isExist(response.body?.loginResultDto?.sessionKey)) {
                    manager.saveLoginCookies(response.body?.loginResultDto?.sessionKey, null, null, response.body?.loginResultDto?.memberId)
                }
                response.body?.loginResultDto
            } else {
                null
            }

            // Runs cleanup and then the callback with a dto that may be null. The auto-login flag
            // is cleared only after the callback returns.
            PushUtil.clearExpiredDelInfo()
            (extra as Function1<Any?, Unit>?)?.invoke(dto)
            manager.isDoingAutoLogin = false
            Unit
        }
        8 -> {
            val response = o as ApiResponse?
            val fragment = target as BarcodeFragment
            // A true result means the response passed the common check; otherwise the check
            // toasts the error and nothing else runs.
            if (fragment.checkCommonProcess(response, showToast = true)) {
                val saleCheckYn = response?.body?.saleCheckYn

                // On a "Y" check, stores five fixed properties and returns the scanned value. Any
                // other value shows the notice dialog instead.
                if (isY(saleCheckYn)) {
                    LFShared.getInstance()?.setProperties("key_etag_page_id", "905")
                    LFShared.getInstance()?.setProperties("key_etag1_value", "905_A002_E415")
                    LFShared.getInstance()?.setProperties("key_etag2_value", "0")
                    LFShared.getInstance()?.setProperties("key_etag3_value", "0")
                    LFShared.getInstance()?.setProperties("key_etae4_value", "0")

                    // The !! throws if args is null. The same bundle receives BARCODE_RESULT, is
                    // posted under "key_barcode", and then the fragment navigates up.
                    fragment.args!!.let {
                        it.putString("BARCODE_RESULT", (extra as Ref.ObjectRef<*>).element as String?)
                        fragment.setFragmentResult("key_barcode", it)
                        fragment.navigateUp()
                    }
                } else {
                    fragment.showNoticeDialog()
                }
            }
            Unit
        }
        9 -> {
            val response = o as ApiResponse?
            val action = target as Function1<Any?, Unit>?
            if (action != null) {
                when {
                    response != null && response.isSuccess() -> action.invoke(response.body)
                    // An unauthorized response logs out and retries through WidgetUtils.callApi
                    // with the same action, so the action is not invoked here.
                    response != null && response.isUnauthorizedError() -> {
                        LogUtil.e("WidgetLogTag", "[WidgetUtils] UNAUTHORIZED_ERROR")
                        LoginManager.getInstance()?.logoutProcess(true)
                        WidgetUtils.callApi(extra as String, action)
                    }
                    else -> action.invoke(null)
                }
            }
            Unit
        }
        else -> {
            // Returns false exactly once, on the first input equal to extra, and true otherwise.
            // For example, with extra 5 the calls 3, 5, 5 return true, false, true.
            val ref = target as Ref.BooleanRef
            if (!ref.element && o == extra) {
                ref.element = true
                false
            } else {
                true
            }
        }
    }
}
