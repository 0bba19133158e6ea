/*
 * Handles confirmation in the alarm delete dialog. deleteAll chooses between the fragment's full
 * date map and its selected date map. The chosen map is logged date by date and passed to
 * saveDeletedList, and the dialog closes in both cases.
 */
package app.coroutine

import android.app.Dialog
import android.view.View
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.fragment.container.AlarmListFragment

class AlarmDeleteClickListener(
  private val deleteAll: Boolean,
  private val fragment: AlarmListFragment,
  private val dialog: Dialog
): View.OnClickListener {
  override fun onClick(v: View?) {
    if (deleteAll) {
      val strBuilder = StringBuilder()
      for (date in fragment.allDelList.keys) {
        strBuilder.append("\n[$date] ")
        // The !! needs every key to map to a non-null collection. For example, date d1 with ids 5
        // and 7 appends "[d1] 5,7," on a new line.
        for (msgId in fragment.allDelList[date]!!)
          strBuilder.append("$msgId,")
      }
      LogUtil.d("AlarmDelete", "Delete all items :: $strBuilder")
      fragment.saveDeletedList(fragment.allDelList)
    } else {
      val strBuilder = StringBuilder()
      for (date in fragment.selectedDelList.keys) {
        strBuilder.append("\n[$date] ")
        for (msgId in fragment.selectedDelList[date]!!)
          strBuilder.append("$msgId,")
      }
      LogUtil.d("AlarmDelete", "Delete selected items :: $strBuilder")
      fragment.saveDeletedList(fragment.selectedDelList)
    }

    dialog.dismiss()
  }
}
