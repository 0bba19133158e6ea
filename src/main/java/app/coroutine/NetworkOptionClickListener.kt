/*
 * Turns a tap on one VOD network option into three steps in a fixed order: it stores the code in
 * shared preferences, marks the option as selected in the fragment, and then broadcasts an event.
 */
package app.coroutine

import android.view.View
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.eventbus.VODNetworkEvent
import com.belleria.galridor.view.fragment.container.VODNetworkSettingFragment
import org.greenrobot.eventbus.EventBus

/**
 * [kind] is the layout order (0 all, 1 Wi-Fi, 2 none), mapped here to the stored code.
 */
class NetworkOptionClickListener(private val fragment: VODNetworkSettingFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val option = when (kind) {
            0 -> VODNetworkSettingFragment.ALLOW_ALL
            1 -> VODNetworkSettingFragment.ALLOW_WIFI
            else -> VODNetworkSettingFragment.ALLOW_NOT
        }
        // Saved before the event is posted, so a receiver that reads this preference while
        // handling the event sees the new choice; without an LFShared instance, nothing is stored,
        // but the selection and the event still happen.
        LFShared.getInstance()?.setProperties("KEY_VOD_NETWORK_SETTING_VAL", option)
        fragment.selectNetworkOption(option)
        // The setting list redraws its VOD row on this event.
        EventBus.getDefault().post(VODNetworkEvent())
    }
}
