/*
 * Dismisses the dialog on any click, then passes the stored value with "2" to the fragment's log,
 * skipping the log whenever isExist is false for it.
 */
package app.coroutine

import android.app.Dialog
import android.view.View
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.view.fragment.container.SettingFragment

internal class DialogValueClickListener(
    private val dialog: Dialog,
    private val value: String?,
    private val fragment: SettingFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        if (value.isExist()) {
            fragment.sendEtagLog(value!!, "2")
        }
    }
}
