/*
 * Binds one alarm into the default row layout and shows the date header only when this alarm's
 * formatted date differs from the previous row's.
 */
package com.belleria.galridor.adapter.alarm

import android.view.View
import androidx.databinding.DataBindingUtil
import com.belleria.galridor.datamodel.Alarm
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.isY
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.view.fragment.base.BaseFragment
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemAlarmlistDefaultBinding

class AlarmViewHolder(fragment: BaseFragment, itemView: View) : BaseAlarmViewHolder(fragment, itemView){

    val binding = DataBindingUtil.bind<ItemAlarmlistDefaultBinding>(itemView)

    fun bind(alarm: Alarm?, beforeAlarm: Alarm?, isEditMode: Boolean) {
        if (alarm == null) return

        // An alarm without a date never shows the header. A missing previous date, as on the first
        // row, or a case-insensitive mismatch shows it.
        if (isNotExist(alarm.date)) {
            gone(binding?.rlDate)
        } else {
            val date = alarm.getFormatDate()
            val beforeDate = beforeAlarm?.getFormatDate()

            if (isNotExist(beforeDate) || !beforeDate.equals(date, true)) visible(binding?.rlDate)
            else gone(binding?.rlDate)
        }

        binding?.msgId = alarm.msgId
        binding?.date = alarm.yyyyMMdd
        binding?.isEditMode = isEditMode
        binding?.isRead = isY(alarm.readYn)
        binding?.tvDate?.text = alarm.getFormatDate()
        binding?.tvTitle?.text = alarm.title
        binding?.tvDesc?.text = alarm.content

        // Outside edit mode the checkbox is cleared, so a recycled row does not carry a tick over
        // from an earlier edit session.
        if (!isEditMode) binding?.checkbox?.isChecked = false

    }
}
