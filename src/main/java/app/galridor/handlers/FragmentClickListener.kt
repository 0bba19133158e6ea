/*
 * Opens one settings sub screen from the given fragment, with the screen chosen by a kind fixed
 * when the listener is made, so a single class serves several rows.
 */
package app.galridor.handlers

import android.view.View
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.container.DebugServerSettingFragment
import com.belleria.galridor.view.fragment.container.LaboratoryFragment
import com.belleria.galridor.view.fragment.container.PermissionSettingFragment
import com.belleria.galridor.view.fragment.container.VODNetworkSettingFragment

/**
 * Setting rows that open a sub screen from [fragment]: 0 debug server, 1 laboratory, 2 permission,
 * any other kind the VOD network setting.
 */
class FragmentClickListener(val fragment: BaseFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each start call receives the current fragment rather than the clicked view; because of
        // the else branch, a negative or unknown kind still opens a screen and never does nothing.
        when (kind) {
            0 -> DebugServerSettingFragment.start(fragment)
            1 -> LaboratoryFragment.start(fragment)
            2 -> PermissionSettingFragment.start(fragment)
            else -> VODNetworkSettingFragment.start(fragment)
        }
    }
}
