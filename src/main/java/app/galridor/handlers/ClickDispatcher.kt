/*
 * Handles clicks for several screens through one View.OnClickListener, where the integer kind
 * picks the branch and target and extra are cast to the types that branch expects. A kind given
 * with the wrong argument types fails with a ClassCastException only when the click happens. Each
 * branch finishes its work in a single click with no state kept between clicks. Unknown kinds fall
 * through to the final branch.
 */
package app.galridor.handlers

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.belleria.galridor.adapter.setting.LoginSettingViewHolder
import com.belleria.galridor.adapter.setting.OnSettingListener
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.DebugServerSettingFragment
import com.belleria.galridor.view.fragment.container.LaboratoryFragment
import app.coroutine.laboratoryLogoutTask
import kotlinx.coroutines.launch

// Shared click handler; [kind] selects which of the merged listeners runs.
class ClickDispatcher(val kind: Int, val target: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as LoginSettingViewHolder
                // Inverts the current selected state and passes the new state to the listener, so
                // a switch that was selected becomes unselected. The !! throws if binding or the
                // switch is null, before anything changes.
                val selected = !holder.binding?.biometricSwitchButton!!.isSelected
                holder.binding?.biometricSwitchButton?.setSelected(/* selected = */ selected)
                (extra as OnSettingListener).biometricSwitchButtonClick(selected)
            }
            1 -> {
                val bar = target as Snackbar
                (extra as View.OnClickListener).onClick(v)
                // Runs the caller's action first, then dismisses the bar.
                bar.dismiss()
            }
            2 -> {
                (target as Dialog).dismiss()
                (extra as Function0<Unit>?)?.invoke()
            }
            3 -> {
                val fragment = target as BaseWebViewFragment
                // Market launch and the stored count of 2 happen only while the fragment is alive,
                // but the dialog in extra is dismissed either way.
                if (isAliveFragment(fragment)) {
                    CommUtil.sendToMarket(fragment.requireContext())
                    LFShared.getInstance()?.setProperties("KEY_STORE_REVIEW_SHOW_COUNT", 2)
                }
                (extra as Dialog).dismiss()
            }
            4 -> {
                val container = v as RelativeLayout
                val fragment = target as DebugServerSettingFragment
                // Treats the clicked row's second child as its check image. indexOf gives -1 if
                // that image is not in the list, and -1 is passed on unchanged.
                val selectedView = container.getChildAt(1) as ImageView
                @Suppress("UNCHECKED_CAST")
                val views = extra as ArrayList<ImageView>
                fragment.selectDomainIndex(views.indexOf(selectedView), views)
            }
            else -> {
                (target as Dialog).dismiss()
                // Dismisses the dialog first, then starts the logout task in the fragment's
                // lifecycleScope, so the task is cancelled if that lifecycle is destroyed.
                with(extra as LaboratoryFragment) { lifecycleScope.launch { laboratoryLogoutTask(this@with) } }
            }
        }
    }
}
