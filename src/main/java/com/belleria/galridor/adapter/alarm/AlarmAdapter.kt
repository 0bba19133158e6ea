/*
 * Feeds a RecyclerView of alarm messages and tells its fragment which of three layouts to show.
 * updateData turns each PushMsg into an Alarm and sorts them newest first. Then, in the fragment's
 * lifecycle scope, it picks between the message list, the default layout and the empty layout, and
 * redraws the rows. onBindViewHolder gives each row its alarm, the alarm before it and the
 * fragment's edit-mode flag.
 */
package com.belleria.galridor.adapter.alarm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AlarmItemClickListener
import app.alarm.CheckedChangeListener
import com.belleria.galridor.datamodel.Alarm
import com.belleria.galridor.datamodel.PushMsg
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.eventbus.PushAlarmEvent
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.view.fragment.container.AlarmListFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import org.greenrobot.eventbus.EventBus

class AlarmAdapter(val fragment: AlarmListFragment, val listener: OnAlarmAdapterListener?): RecyclerView.Adapter<BaseAlarmViewHolder>() {
    /**
     * Callbacks the fragment implements so the adapter can switch layouts and report
     * delete-checkbox changes.
     */
    interface OnAlarmAdapterListener {
        fun onDeleteItemCheckedChange(msgId: String?, dateString: String?, isChecked: Boolean)
        fun setDefaultLayoutVisibility(visibility: Int)
        fun setNoneLayoutVisibility(visibility: Int)
        fun setListLayout(count: Int)
    }
    companion object {
        const val VIEW_HOLDER_ALARM = 0
        const val VIEW_HOLDER_INFO_TOP = 1
        const val VIEW_HOLDER_INFO_BOTTOM = 2

    }
    /**
     * Last non-null list passed to updateData, held as the same list object rather than a copy.
     */
    var orgData: ArrayList<PushMsg>? = null
    /**
     * Rows actually shown; getItemCount and binding read from this list, which is rebuilt on each
     * non-null updateData call.
     */
    internal val items: ArrayList<Alarm> by lazy { arrayListOf() }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null msgList leaves items as they are but still reruns the layout choice and redraw below.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(msgList: ArrayList<PushMsg>? = null) {
        try {
            if (msgList != null) {
                orgData = msgList
                items.clear()
                msgList.forEach { items.add(Alarm(it)) }

                if (items.isNotEmpty()) {
                    // Sorts newest first: when o1 parses to an earlier moment than o2, compare
                    // returns 1, so o1 moves after o2. A null date, or one that does not match
                    // yyyyMMddHHmmss, throws inside the try and compares as equal (0).
                    items.sortWith(object : Comparator<Alarm?> {
                        override fun compare(o1: Alarm?, o2: Alarm?): Int {
                            try {
                                val df = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
                                val d1 = df.parse(o1?.date)
                                val d2 = df.parse(o2?.date)
                                return if (d1?.compareTo(d2!!)!! < 0) {
                                    1
                                } else if (d1.compareTo(d2!!) > 0) {
                                    -1
                                } else {
                                    0
                                }
                            } catch (e: Exception) {
                            }
                            return 0
                        }
                    })
                }
            }
            // Returns before touching the context once the fragment is no longer alive; items has
            // already been rebuilt by then.
            if (!fragment.isAliveFragment()) return
            PushUtil.cancel(fragment.requireContext())

            // lifecycleScope drops this block if the fragment is destroyed before it runs, and the
            // alive check is repeated inside.
            fragment.lifecycleScope.launch {
                if (fragment.isAliveFragment()) {
                    if (items.isEmpty()) {
                        // Empty list with device notifications off shows the default layout. With
                        // them on, a layout is chosen from the stored marketing flag at once, and
                        // again when the agreement request returns.
                        if (!PushUtil.isEnableNotificationOnDevice(fragment.requireContext())) {
                            listener?.setDefaultLayoutVisibility(View.VISIBLE)
                            listener?.setNoneLayoutVisibility(View.GONE)
                            listener?.setListLayout(0)
                        } else {
                            setDefaultLayout()
                            checkPushAgreement()
                        }
                    } else {
                        listener?.setDefaultLayoutVisibility(View.GONE)
                        listener?.setNoneLayoutVisibility(View.GONE)
                        listener?.setListLayout(items.size)
                    }
                }
                // Redraws every row even when the alive check above failed, then clears the stored
                // last-message tag and posts PushAlarmEvent(false).
                notifyDataSetChanged()
                LFShared.getInstance()?.setString("KEY_PUSH_LAST_MSG_TAG", null)

                EventBus.getDefault().post(PushAlarmEvent(false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_HOLDER_ALARM
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: BaseAlarmViewHolder, position: Int) {
        // Read on each bind, so rows reflect an edit-mode change only after they are rebound.
        val isEditMode = fragment.binding?.isEditMode ?: false

        // Guards items[position]; at position 0 the previous alarm is null, so the first row shows
        // its date header whenever it has a date.
        if (holder is AlarmViewHolder && position >= 0 && position <= items.size - 1) {
            val idx = position - 1  // previous item, used to decide whether the date row is shown
            val beforeAlarm = if (idx in 0..items.size - 1) items[idx] else null

            holder.bind(items[position], beforeAlarm, isEditMode)
            // Both listeners are replaced on every bind, so a recycled holder does not keep the
            // position and edit-mode flag from the row it showed before.
            holder.binding?.cardView?.setOnClickListener(AlarmItemClickListener(isEditMode, holder, position, this))
            holder.binding?.checkbox?.setOnCheckedChangeListener(CheckedChangeListener(this, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAlarmViewHolder {
        return when(viewType) {
            VIEW_HOLDER_ALARM -> AlarmViewHolder(fragment, inflateItemView(parent, R.layout.item_alarmlist_default))
            VIEW_HOLDER_INFO_TOP-> TopInfoViewHolder(fragment, inflateItemView(parent, R.layout.item_alarmlist_del_info_top))
            VIEW_HOLDER_INFO_BOTTOM -> BottomInfoViewHolder(fragment, inflateItemView(parent, R.layout.item_alarmlist_del_info_bottom))
            else -> TopInfoViewHolder(fragment, inflateItemView(parent, R.layout.item_alarmlist_del_info_top))
        }
    }

    private fun inflateItemView(viewGroup: ViewGroup, layout: Int): View {
        return LayoutInflater.from(fragment.requireContext()).inflate(layout, viewGroup, false)
    }

    /**
     * Both callbacks call setDefaultLayout, so the layout is settled whether the request succeeds
     * or fails.
     */
    private fun checkPushAgreement() {
        val listener = object : BelnoVexApiManager.BelnoVexListener {
            override fun onComplete() {
                setDefaultLayout()
            }
            override fun onError() {
                setDefaultLayout()
            }
        }
        // Logged-in users query the marketing flag through PushManager; others query the device
        // through BelnoVexApiManager.
        if (LoginManager.isLoggedIn()) PushManager.getInstance()?.requestGetMarketingYn(null, listener)
        else BelnoVexApiManager.getDevice(false, listener)
    }

    /**
     * Chooses only between the default and empty layouts; the list count is always 0 because this
     * runs only when items is empty.
     */
    private fun setDefaultLayout() {
        val isAgree = PushUtil.isAvailableReceiveMarketingPush()
        if (!isAgree) {
            listener?.setDefaultLayoutVisibility(View.VISIBLE)
            listener?.setNoneLayoutVisibility(View.GONE)
            listener?.setListLayout(0)
        } else {
            listener?.setDefaultLayoutVisibility(View.GONE)
            listener?.setNoneLayoutVisibility(View.VISIBLE)
            listener?.setListLayout(0)
        }
    }
}
