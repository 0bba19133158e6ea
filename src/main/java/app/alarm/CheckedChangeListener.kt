/*
 * Forwards a checkbox toggle in an alarm row to the adapter's listener, together with the message
 * id and date of that row's binding.
 */
package app.alarm

import android.widget.CompoundButton
import com.belleria.galridor.adapter.alarm.AlarmAdapter
import com.belleria.galridor.adapter.alarm.AlarmViewHolder

/**
 * Reports a row's delete checkbox with the message id and date the holder was bound with.
 */
class CheckedChangeListener(private val adapter: AlarmAdapter, private val holder: AlarmViewHolder) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Nothing happens when the adapter has no listener; without a binding, both values arrive
        // as null.
        adapter.listener?.onDeleteItemCheckedChange(holder.binding?.msgId, holder.binding?.date, isChecked)
    }
}
