/*
 * Handles a dialog button click by the integer mode given at construction and ignores which button
 * was pressed. Mode 0 opens the app permission settings through PermissionUtil. Any other mode
 * logs out through LoginManager with a LogoutCallback for the settings fragment. Both branches
 * dismiss the dialog afterwards.
 */
package app.galridor.callbacks

import android.content.DialogInterface
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.LogoutCallback
import com.belleria.galridor.view.fragment.container.SettingFragment
import com.belleria.permission.PermissionUtil

class DialogClickHandler(
    private val fragment: BaseFragment,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> { /* open the app permission settings */
                // Mode 0 requires a BaseWebViewFragment; any other fragment type makes this cast
                // throw ClassCastException.
                PermissionUtil.sendAppPermissionSetting((fragment as BaseWebViewFragment).requireActivity())
                dialog.dismiss()
            }
            /* log out from the settings screen */
            else -> {
                // Requires a SettingFragment; if getInstance returns null, no logout happens but
                // the dialog is still dismissed.
                LoginManager.getInstance()?.setLogout(true, true, LogoutCallback((fragment as SettingFragment)))
                dialog.dismiss()
            }
        }
    }
}
