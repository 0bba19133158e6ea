/*
 * Sends a settings row click to the shared setting listener, choosing the callback by the kind
 * fixed at construction; the clicked view is not used.
 */
package app.galridor.handlers

import android.view.View
import com.belleria.galridor.adapter.setting.OnSettingListener

/**
 * Kind 0 is the login button, any other kind the biometric info button.
 */
class SettingClickListener(val listener: OnSettingListener, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> listener.loginButtonClick()
            else -> listener.biometricMoreButtonClick()
        }
    }
}
