/*
 * Button handler for a permission dialog: when the permission is not granted and the activity is
 * alive, it opens the app's permission settings and flags the fragment as returning from them; the
 * dialog is dismissed in every case.
 */
package app.coroutine

import android.content.DialogInterface
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.view.fragment.container.PermissionSettingFragment
import com.belleria.permission.PermissionUtil

internal class PermissionDialogClickListener(
    private val isGranted: Boolean,
    private val fragment: PermissionSettingFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!isGranted) {
            if (fragment.mainActivity.isAliveActivity()) {
                PermissionUtil.sendAppPermissionSetting(fragment.mainActivity!!)
                fragment.returningFromSettings = true
            }
        }
        dialog.dismiss()
    }
}
