/*
 * Routes clicks from several alarm-list controls by the action code fixed at construction, so one
 * class serves every button. Each code maps to one fragment call, and any code not listed falls
 * through to the system notification settings.
 */
package app.coroutine

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.view.fragment.container.AlarmListFragment
import com.belleria.galridor.view.fragment.container.SettingFragment
import app.galridor.callbacks.DismissDialogListener
import kr.co.pritavio.lgfashionshop.v28.databinding.AlarmInfoPopupLayoutBinding

class AlarmListClickListener(
  private val fragment: AlarmListFragment,
  private val action: Int
): View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> SettingFragment.start(fragment) // Call Setting
      1 -> {                // Call info popup
        // Inflates with a null parent and without attaching, so setContentView below is what
        // places the popup view in the dialog.
        val binding = AlarmInfoPopupLayoutBinding.inflate(LayoutInflater.from(fragment.requireContext()), null, false)
        val dlg = Dialog(fragment.requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dlg.setContentView(binding.root)

        binding.btnClose.setOnClickListener(DismissDialogListener(dlg, 2))

        // The dialog is shown only while the fragment is alive. Otherwise the dialog that was just
        // built is dropped without being shown.
        if (fragment.isAliveFragment())
          dlg.show()
      }
      2 -> fragment.showDeleteDialog(false) // Call Delete
      3 -> fragment.showDeleteDialog(true)  // Call Delete All
      else -> PushUtil.moveToNotificationPageOfSettings(fragment.requireContext())  // Call notification settings
    }
  }
}
