/*
 * One class serves both buttons of the dialog, and the kind fixed at construction picks the
 * action; the dialog is closed before that action touches the fragment's activity.
 */
package app.coroutine

import android.content.DialogInterface
import com.belleria.galridor.view.fragment.container.IntroFragment
import com.belleria.permission.PermissionUtil

/**
 * Buttons of the intro's required-permission dialog: kind 0 opens the app settings, any other
 * kind closes the app, which cannot start without the permission.
 */
class DialogButtonListener(private val fragment: IntroFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        when (kind) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the button is pressed.
            0 -> PermissionUtil.sendAppPermissionSetting(fragment.requireActivity())
            else -> fragment.requireActivity().finish()
        }
    }
}
