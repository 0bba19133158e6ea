/*
 * Draws the alarm settings row of the settings list and keeps it in step with the push settings
 * read from PushUtil. At construction it attaches an AlarmClickListener to each of six tappable
 * views, and each listener gets its own index from 0 to 5. bind calls updateView, which first
 * checks whether notifications are enabled on the device. If they are, the marketing and
 * night-marketing rows are shown with their switch states; if not, those rows are hidden and the
 * OS status reads off. The divider is worked out last, so it follows the visibility chosen above
 * it.
 */
package com.belleria.galridor.adapter.setting

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import app.galridor.handlers.AlarmClickListener

import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.view.fragment.base.BaseFragment

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingAlarmBinding

@Suppress("SameParameterValue")
class AlarmSettingViewHolder(fragment: BaseFragment, itemView: View, listener: OnSettingListener) :
    BaseSettingViewHolder(fragment, itemView, listener) {
    /**
     * DataBindingUtil.bind returns null when the view has no data-binding layout; every later
     * access uses safe calls, so a null binding leaves the row unwired and unchanged.
     */
    val binding: ItemSettingAlarmBinding? = DataBindingUtil.bind(itemView)

    init {
        binding?.apply {
            // String resource ids are stored as tags on the two detail views; nothing in this file
            // reads them back.
            marketingMore.tag = R.string.push_marketing
            osMore.tag = R.string.push_os
            // The second argument tells the shared listener class which view was tapped: 0–2 for
            // the detail views, 3–5 for the two switches and the device on/off button.
            marketingMore.setOnClickListener(AlarmClickListener(this@AlarmSettingViewHolder, 0))
            nightMarketingMore.setOnClickListener(AlarmClickListener(this@AlarmSettingViewHolder, 1))
            osMore.setOnClickListener(AlarmClickListener(this@AlarmSettingViewHolder, 2))
            marketingSwitchButton.setOnClickListener(AlarmClickListener(this@AlarmSettingViewHolder, 3))
            nightMarketingSwitchButton.setOnClickListener(AlarmClickListener(this@AlarmSettingViewHolder, 4))
            deviceAlarmOnoffButton.setOnClickListener(AlarmClickListener(this@AlarmSettingViewHolder, 5))
        }
    }

    /**
     * Any exception from updateView is printed and swallowed, so the row keeps whatever it last
     * showed instead of failing the list.
     */
    override fun bind(context: Context?) {
        try {
            updateView(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateView(context: Context?) {
        if (context == null)
            return

        // The device section is always made visible, so the divider check below depends only on
        // the marketing row.
        binding?.layoutDeviceSetting?.visible()

        if (PushUtil.isEnableNotificationOnDevice(context)) {
            binding?.apply {
                osOnOff.text = context.getString(R.string.on)
                osOnOff.setTextColor(ContextCompat.getColor(context, R.color.alarmSubText))

                layoutMarketingSetting.visible()
                layoutNightMarketingSetting.visible()
                // isSelected stands for a switch's on state.
                marketingSwitchButton.isSelected = PushUtil.isAvailableReceiveMarketingPush()
                nightMarketingSwitchButton.isSelected = PushUtil.isOnNightPushOfMember()
            }

            LogUtil.i("BelnoVex", "isEnableNotificationOnDevice=true")
            LogUtil.i("BelnoVex", "isAvailableReceiveMarketingPush=" + PushUtil.isAvailableReceiveMarketingPush())
        } else {
            binding?.apply {
                osOnOff.text = context.getString(R.string.off)
                osOnOff.setTextColor(ContextCompat.getColor(context, R.color.alarmMainText))

                layoutMarketingSetting.gone()
                layoutNightMarketingSetting.gone()
            }

            LogUtil.i("BelnoVex", "isEnableNotificationOnDevice=false")
        }

        binding?.apply {
            // Example: with device notifications off, layoutMarketingSetting is gone, so line2 is
            // hidden.
            if (layoutDeviceSetting.isVisible && layoutMarketingSetting.isVisible) {
                line2.visible()
            } else {
                line2.gone()
            }
        }
    }
}
