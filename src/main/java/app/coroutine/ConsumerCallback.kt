/*
 * Casts the target to the settings fragment on every call, so any other target throws
 * ClassCastException when the reply arrives, not when the callback is built.
 */
package app.coroutine

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.view.fragment.container.SettingFragment

/**
 * Repository callback. Kind 1 (the only one) handles the biometric registration reply for a
 * SettingFragment target: a failure clears the saved flag and shows the server message.
 */
class ConsumerCallback(private val target: Any, private val kind: Int) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        val fragment = target as SettingFragment
        // A null response counts as a failure, because a null comparison is not equal to true.
        if (response?.isSuccess() != true) {
            fragment.setBiometricSaved(false)
            // The body's message takes priority over the error body's; if neither exists, no
            // dialog appears but the flag is still cleared.
            val message = response?.body?.message ?: response?.errorBody?.message
            if (message.isExist) fragment.showBiometricDialog(message!!, null)
        }
        // Runs after success and failure alike, so the list always reflects the flag just stored.
        fragment.reloadSettings()
    }
}
