/*
 * Routes every click of one alarm settings row to the holder's listener, with the action fixed by
 * kind; the switch kinds also pass whether notifications are enabled on the device and which state
 * is being requested.
 */
package app.galridor.handlers

import android.view.View
import com.belleria.galridor.adapter.setting.AlarmSettingViewHolder
import com.belleria.galridor.library.common.utils.PushUtil

/**
 * Clicks of the alarm setting row; [kind] is the view index given in AlarmSettingViewHolder.
 */
class AlarmClickListener(val holder: AlarmSettingViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = holder.listener
        // Kinds 0 to 2 only open screens; kinds above 4 all reach the last branch, which passes
        // the current text of the on/off label, or null without a binding.
        when (kind) {
            0 -> listener.marketingPushMoreButtonClick()
            1 -> listener.nightMarketingPushMoreButtonClick()
            2 -> listener.devicePushMoreButtonClick()
            // The switches pass the state they are about to take; the row is redrawn from the
            // server answer, not here.
            3 -> listener.marketingPushSwitchButtonClick(
                PushUtil.isEnableNotificationOnDevice(v?.context),
                holder.binding?.marketingSwitchButton?.isSelected != true
            )
            // The requested state is the inverse of the switch's selected flag, and a missing
            // binding counts as unselected. For example, a selected switch passes false and an
            // unselected one passes true.
            4 -> listener.nightMarketingPushSwitchButtonClick(
                PushUtil.isEnableNotificationOnDevice(v?.context),
                holder.binding?.nightMarketingSwitchButton?.isSelected != true
            )
            else -> listener.devicePushOnOffButtonClick(holder.binding?.osOnOff?.text?.toString())
        }
    }
}
