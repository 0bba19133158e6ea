/*
 * Handles a tap on one row of the alarm list. In edit mode the tap only flips the row's checkbox.
 * Otherwise it records tracking properties and reports the open to analytics on the fragment's IO
 * scope. For logged-in users it also requests push mileage. It then reports the push check, marks
 * the item and its matching push record as read, and refreshes the adapter on the lifecycle scope.
 * Last, it opens the item's link in a web view, or shows a toast when there is none. The position
 * is fixed when the listener is created and is used directly as the index into adapter.items.
 */
package app.alarm

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.R
import com.belleria.galridor.adapter.alarm.AlarmAdapter
import com.belleria.galridor.adapter.alarm.AlarmViewHolder
import com.belleria.galridor.adapter.alarm.BaseAlarmViewHolder
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.Alarm
import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.manager.ToastManager
import kotlinx.coroutines.launch

class AlarmItemClickListener(
    private val isEditMode: Boolean,
    private val holder: BaseAlarmViewHolder,
    private val position: Int,
    private val adapter: AlarmAdapter
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        if (isEditMode) {
            with(holder as AlarmViewHolder) {
                // The cast throws if the holder is any other BaseAlarmViewHolder subclass.
                binding!!.checkbox.isChecked = !binding.checkbox.isChecked
            }
        } else {
            // Tracking tags for the alarm item click
            LFShared.getInstance()?.setProperties("key_etag_page_id", "042")
            LFShared.getInstance()?.setProperties("key_etag1_value", "042_A128_E390")
            LFShared.getInstance()?.setProperties("key_etag2_value", "0")
            // This tag holds the row number counted from one, so position 0 is sent as "1".
            LFShared.getInstance()?.setProperties("key_etag3_value", (position + 1).toString())
            LFShared.getInstance()?.setProperties("key_etae4_value", "0")
            LFShared.getInstance()?.setProperties(" key_menu_name", "알림")

            // The cast throws ClassCastException if the entry at this position is not an Alarm.
            val item = adapter.items[position] as Alarm
            val frag = adapter.fragment
            frag.ioScope.launch {
                AnalyticsManager.getInstance()?.sendStatisticsNotificationInfo(item.appLink,
                    !GalriDorApplication.isBackground())
            }

            if (LoginManager.isLoggedIn()) {
                // A missing link is parsed as an empty string, so no query parameter is found and
                // contentId is null.
                val shareParams = Uri.parse(item.appLink ?: "")
                val contentId = shareParams.getQueryParameter("af")
                val msgId = item.msgId
                // This keeps only the first eight characters. A null date gives null, and a date
                // shorter than eight characters makes substring throw.
                val sendDate = item.date?.substring(0, 8)
                PushUtil.requestPushMileage(frag.mainActivity, contentId, msgId, sendDate)
            }

            BelnoVexApiManager.checkPush(item.msgId, item.mode, item.labelCode, item.getTimeStamp())

            // The flag is set before the refresh below so that the redraw shows the row as read.
            item.readYn = "Y"

            // Mark the matching push message as opened
            item.msgId?.let { msg ->
                adapter.orgData?.find { item -> msg == item.msgTag }?.opened = "Y"
            }

            // lifecycleScope runs on the main dispatcher, so the adapter is refreshed on the UI
            // thread even if the listener is invoked elsewhere.
            frag.lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }

            if (item.appLink.isExist()) {
                try {
                    TargetPageManager.sendTargetPage(
                        frag,
                        TargetPageManager.TargetPageType.WEB_VIEW,
                        frag.targetPageParameter as HashMap<String?, Any?>?,
                        item.appLink!!
                    )
                } catch (e: Exception) {
                    // Any navigation failure is only printed, so the tap then has no further
                    // visible effect.
                    e.printStackTrace()
                }
            } else {
                // The toast is skipped for a detached fragment, because requireContext would throw
                // IllegalStateException.
                if (frag.isAliveFragment())
                    ToastManager.show(frag.requireContext(), R.string.alarm_no_data)
            }
        }
    }
}
