/*
 * Click listener for a settings dialog: each click dismisses the dialog, and the action fixed at
 * construction picks which tag is sent to the fragment's log with the value "2".
 */
package app.coroutine

import android.app.Dialog
import android.view.View
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.view.fragment.container.SettingFragment

internal class DialogActionClickListener(
    private val dialog: Dialog,
    private val fragment: SettingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 takes the first branch and any other value logs the fixed tag, so both paths
        // dismiss before logging.
        when (action) {
            0 -> {
                dialog.dismiss()
                val id: String? = null
                if (id.isExist()) {
                    fragment.sendEtagLog(id!!, "2")
                }
            }
            else -> {
                dialog.dismiss()
                fragment.sendEtagLog("A130_E511", "2")
            }
        }
    }
}
