/*
 * Shows the signed-in user's push notification history and lets them delete messages from it on
 * this device only. onFirstCreated wires the toolbar, list and buttons, then fetches the push list
 * and drops any message whose tag is stored as deleted. Deleted tags are kept per user in LFShared
 * as JSON mapping a yyyyMMdd day key to its tags, loaded once into deletedList and merged by
 * saveDeletedList. selectedDelList collects the checked items while the list is in edit mode, and
 * allDelList holds every shown tag by day. After a save, removeDeletedMessages prunes the
 * adapter's data and leaves edit mode.
 */
package com.belleria.galridor.view.fragment.container

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coroutine.AlarmDeleteClickListener
import app.coroutine.AlarmListAdapterRefresh
import app.coroutine.AlarmListClickListener
import app.coroutine.AlarmListHideProgress
import app.coroutine.AlarmListHideProgressAlt
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belnovex.android.NetworkUtility
import com.belnovex.android.dataset.PushList
import com.google.gson.Gson
import com.belleria.galridor.adapter.alarm.AlarmAdapter
import com.belleria.galridor.datamodel.PushMsg
import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaScreenInfo
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.GlideUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.GlideApp
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.part.DefaultToolBar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentAlarmListBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal2button1linesPopupLayoutBinding
import org.json.JSONObject

class AlarmListFragment : BaseFragment() {

    companion object {
        /**
         * Stores the optional analytics tag under ALARM_ETAG_VALUE; onFirstCreated reads it back
         * and uses it only if it passes isExist, otherwise it builds a tag from the stored page
         * id.
         */
        fun start(fragment: BaseFragment, etag1Value: String? = null) {
            val args = Bundle().apply {
                putString("ALARM_ETAG_VALUE", etag1Value)
            }
            fragment.navigate(AlarmListFragment(), args)
        }
    }

    /**
     * In edit mode a back press only leaves edit mode; otherwise it goes through exitFragment so
     * the exit event is logged before navigating up.
     */
    override var onBackPressed: (() -> Unit)? = { if (binding?.isEditMode == true) binding?.btnEdit?.isChecked = false else exitFragment() }

    /**
     * Set to false on the first onFragmentResume, so the second adapter refresh there runs only on
     * later resumes.
     */
    var firstResume = true

    var binding: FragmentAlarmListBinding? = null

    internal var adapter: AlarmAdapter? = null

    /**
     * Tags checked for deletion, grouped by yyyyMMdd day key. A day key is removed once its list
     * empties, so a non-empty map means at least one item is checked.
     */
    internal val selectedDelList: HashMap<String, ArrayList<String>> = HashMap()

    /**
     * Tags of every message currently shown, grouped by day key. It is rebuilt from scratch on
     * each fetch and pruned as messages are removed.
     */
    internal val allDelList: HashMap<String, ArrayList<String>> = HashMap()

    // Deleted message tags grouped by yyyyMMdd, persisted per user
    private var deletedList: HashMap<String, ArrayList<String>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the binding from an earlier call, so a recreated view gets the same view tree
        // until onDestroy clears the binding.
        binding = (binding ?: FragmentAlarmListBinding.inflate(inflater, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        binding = null
    }

    override fun onFirstCreated() {
        binding?.apply {
            toolBar?.let { toolBarView ->
                setToolbar(toolBarView, object : DefaultToolBar.OnDefaultToolBarListener {
                    override fun onToolBarLeftButtonClick(index: Int, button: View) {
                        exitFragment()
                    }

                    override fun onToolBarRightButtonClick(index: Int, button: View) {
                        AlarmListClickListener(this@AlarmListFragment, if (index == 0) 0 else 1).onClick(button)
                    }
                })

                toolbar?.setTitle(this@AlarmListFragment.getString(R.string.alarmlist_const_11))

                toolbar?.setBackgroundResource(R.drawable.shape_toolbar_background)

                toolbar?.addBackButton()

                toolbar?.addRightButtons(
                    DefaultToolBar.NaviImageButton(R.drawable.ic_setting_78, true),
                    DefaultToolBar.NaviImageButton(R.drawable.ic_search_white, true),
                )
            }

            // Clears the loading view first, then loads the progress GIF into it, circle-cropped
            // and with the decoded resource cached on disk.
            viewLoading?.let { loadingView ->
                GlideUtil.clearImageView(loadingView)

                val glideOptions = RequestOptions
                    .bitmapTransform(CircleCrop())

                GlideApp.with(loadingView)
                    .asGif()
                    .load(R.drawable.i_progress_3x)
                    .apply(glideOptions)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(loadingView)
            }

            isEditMode = false

            recyclerView?.setHasFixedSize(false)

            // Turning off change animations stops rows from cross-fading when they are rebound
            // after a check or edit-mode change.
            if (recyclerView?.itemAnimator is SimpleItemAnimator) {
                (recyclerView!!.itemAnimator as SimpleItemAnimator)
                    .supportsChangeAnimations = false
            }

            recyclerView?.itemAnimator?.changeDuration = 200L

            recyclerView?.itemAnimator?.moveDuration = 200L

            recyclerView?.layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = RecyclerView.VERTICAL
            }

            // The adapter calls back into this listener to size the header, switch the empty and
            // default layouts, and report checkbox changes.
            adapter = AlarmAdapter(
                fragment = this@AlarmListFragment,
                listener = object : AlarmAdapter.OnAlarmAdapterListener {
                    override fun setListLayout(count: Int) {
                        // An empty list hides the count, makes the banner area transparent and
                        // leaves edit mode, so no delete controls stay open with nothing to
                        // delete.
                        if (count == 0) {
                            binding?.alarmCountLayout?.let {
                                it.gone()
                            }

                            binding?.alarmBannerLayout?.setBackgroundColor(Color.TRANSPARENT)

                            binding?.setIsEditMode(false)

                        } else {
                            binding?.alarmCountLayout?.let {
                                it.visible()
                            }

                            binding?.alarmBannerLayout?.setBackgroundColor(Color.WHITE)

                            binding?.alarmCount?.let {
                                it.text = count.toString()
                            }
                        }
                    }

                    override fun setNoneLayoutVisibility(visibility: Int) {
                        binding?.alarmListNoneLayout?.let {
                            it.visibility = visibility
                        }
                    }

                    override fun setDefaultLayoutVisibility(visibility: Int) {
                        binding?.alarmListDefaultLayout?.let {
                            it.visibility = visibility
                        }
                    }

                    // Updates are ignored unless both the tag and its day key are present, because
                    // the map is keyed by day.
                    override fun onDeleteItemCheckedChange(msgId: String?, dateString: String?, isChecked: Boolean) {
                        if (msgId == null) {
                            return
                        }

                        if (dateString == null) {
                            return
                        }

                        when (isChecked) {
                            true -> {
                                (selectedDelList[dateString] ?: ArrayList<String>().apply {
                                    selectedDelList[dateString] = this
                                }).add(msgId)
                            }

                            // Unchecking removes the tag and drops the day key once its list is
                            // empty. For example, unchecking A from {D:[A]} leaves an empty map,
                            // which disables the delete-selected button.
                            false -> {
                                selectedDelList[dateString]?.remove(msgId)

                                selectedDelList[dateString]?.takeIf {
                                    it.isEmpty()
                                }?.let {
                                    selectedDelList.remove(dateString)
                                }
                            }
                        }

                        binding?.btnDelSelected?.let {
                            it.isEnabled = selectedDelList.isNotEmpty()
                        }
                    }
                }
            )

            recyclerView?.adapter = adapter

            alarmListDefaultGotoSetting?.let {
                it.setOnClickListener {
                    HashMap<String?, String?>().let { params ->
                        AnalyticsManager.getInstance()?.putStatisticsViewHashMap(
                            params,
                            0,
                            "042_A002_E104",
                            "0",
                            "0",
                            "0"
                        )

                        // The analytics event is filled in on the click, then sent in a coroutine
                        // on ioScope so the click handler does not wait for it.
                        ioScope.launch {
                            AnalyticsManager.getInstance()?.sendStatisticsViewInfoAddETag(params)
                        }
                    }

                    AlarmListClickListener(this@AlarmListFragment, 4).onClick(it)
                }
            }

            btnEdit?.let {
                // Toggling the edit switch flips the binding's edit flag and refreshes the
                // adapter. Back presses and removeDeletedMessages leave edit mode by unchecking
                // this switch, so they go through this path too.
                it.setOnCheckedChangeListener { _, isChecked ->
                    binding?.isEditMode = isChecked
                    lifecycleScope.launch(block = AlarmListAdapterRefresh(this@AlarmListFragment))
                }
            }

            btnMore?.let {
                it.setOnClickListener {
                    // The listener is skipped if the fragment is no longer alive when the click
                    // arrives.
                    if (this@AlarmListFragment.isAliveFragment().not()) {
                        return@setOnClickListener
                    }

                    AlarmListClickListener(this@AlarmListFragment, 0).onClick(it)
                }
            }

            btnDelSelected?.let {
                it.setOnClickListener(AlarmListClickListener(this@AlarmListFragment, 2))
            }

            btnDelAll?.let {
                it.setOnClickListener(AlarmListClickListener(this@AlarmListFragment, 3))
            }

            alarmBannerButton?.let {
                it.setOnClickListener {
                    HashMap<String?, String?>().let { params ->
                        AnalyticsManager.getInstance()?.putStatisticsViewHashMap(
                            params,
                            0,
                            "042_A002_E105",
                            "0",
                            "0",
                            "0"
                        )

                        ioScope.launch {
                            AnalyticsManager.getInstance()?.sendStatisticsViewInfoAddETag(params)
                        }
                    }
                }
            }
        }

        showProgress()

        // The progress indicator is shown before the request, and both the success and the error
        // callback hide it again.
        BelnoVexApiManager.getPushList(object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                LogUtil.i(
                    "BelnoVex",
                    "getPushList onComplete() code = $code, message = $message, object = $data"
                )

                if (data != null) {
                    try {
                        // Cleared first so that allDelList reflects only this response's messages.
                        allDelList.clear()

                        val result: ArrayList<PushMsg> = ArrayList<PushMsg>()

                        val dataArray = data.getJSONArray(PushList.PUSHLIST)
                        val dataCount = dataArray.length()

                        // Each entry becomes a PushMsg. optString yields an empty string for
                        // missing fields instead of throwing.
                        for (i in 0 until dataCount) {
                            val tempObj = dataArray.getJSONObject(i)
                            PushMsg().apply {
                                msgTag = tempObj.optString(PushList.MSGTAG)
                                date = tempObj.optString(PushList.DATE)
                                title = tempObj.optString(PushList.TITLE)
                                content = tempObj.optString(PushList.CONTENT)
                                opened = tempObj.optString(PushList.OPENED)
                                mode = tempObj.optString(PushList.MODE)
                                labelCode = tempObj.optString(PushList.LABELCODE)
                                link = tempObj.optString(PushList.LINK)
                                plcd = tempObj.optString("plcd")
                            }.let {
                                // The day key is the first eight characters of date. A date that
                                // fails isExist or has fewer than eight characters falls back to
                                // today's date in yyyyMMdd.
                                it.yyyyMMdd = if (!it.date.isExist() || it.date!!.length < 8) {
                                    SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date())
                                } else {
                                    it.date!!.substring(0, 8)
                                }

                                // Messages stored as deleted are dropped here, before they reach
                                // allDelList or the adapter.
                                if (isDeleted(it.yyyyMMdd, it.msgTag).not()) {
                                    if (allDelList.containsKey(it.yyyyMMdd!!).not()) {
                                        allDelList[it.yyyyMMdd!!] = ArrayList()
                                    }

                                    allDelList[it.yyyyMMdd!!]?.add(it.msgTag!!)

                                    result.add(it)
                                }
                            }
                        }

                        // A malformed response, such as a missing array, throws and is caught
                        // below, and the list is then shown empty.
                        adapter?.updateData(msgList = result)

                    } catch (e: Exception) {
                        adapter?.updateData(msgList = ArrayList())
                    }
                } else {
                    adapter?.updateData(msgList = ArrayList())
                }

                lifecycleScope.launch(block = AlarmListHideProgress(this@AlarmListFragment))
            }

            // A failed request still clears the list, and it hides progress through a different
            // block than the success path.
            override fun onError(code: String?, message: String?) {
                LogUtil.i(
                    "BelnoVex",
                    "getPushList onError() code = $code, message = $message"
                )
                adapter?.updateData(msgList = ArrayList())
                lifecycleScope.launch(block = AlarmListHideProgressAlt(this@AlarmListFragment))
            }
        })

        // The tag is built from the page id stored by the previous screen, with a default of 003.
        // For example, stored 003 gives 003_A002_E007. This read must happen before the page id is
        // overwritten with 042 below.
        val etae5Value = (LFShared.getInstance()
            ?.getProperties("key_etag_page_id", "003") ?: "003")
            .plus("_A002_E007")

        // A non-blank ALARM_ETAG_VALUE argument takes priority over the built tag.
        val etae4Value = if (args != null) {
            args!!.getString("ALARM_ETAG_VALUE")
                .takeIf {
                    it.isExist()
                }
                .let {
                    it ?: etae5Value
                }
        } else {
            etae5Value
        }

        mainActivity?.sendWiseLog(
            targetPageType = TargetPageManager.TargetPageType.ALARM_LIST,
            pageTitle = null,
            etae4Value = etae4Value,
            etae4EventOptValue = "0",
            etae5EventOptValue = "0",
            etae4ListOptImp = "0"
        )

        LFShared.getInstance()?.setProperties("key_etag_page_id", "042")

        LFShared.getInstance()?.setProperties("key_etae4_value", "0")

        LFShared.getInstance()?.setProperties(" key_menu_name", "알림리스트")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFragmentResume() {
        super.onFragmentResume()

        GAManager.getInstance()?.sendGAScreen(
            screenName = GaScreenInfo(
                screenName = GaScreenInfo.ScreenName.NOTIFICATION
            )
        )

        // The page id and menu name are set again on every resume, so returning from another
        // screen restores them.
        LFShared.getInstance()?.setProperties("key_etag_page_id", "042")

        LFShared.getInstance()?.setProperties(" key_menu_name", "알림")

        // The adapter is refreshed on every resume. From the second resume on, updateData is also
        // called directly at the end of this method.
        lifecycleScope.launch {
            adapter?.updateData()
        }

        // The banner is shown only while notifications are disabled for the app on the device, so
        // it tracks changes made in system settings.
        if (PushUtil.isEnableNotificationOnDevice(requireContext()).not()) {
            binding?.alarmBannerLayout.visible()
        } else {
            binding?.alarmBannerLayout.gone()
        }

        if (firstResume) {
            firstResume = false
        } else {
            adapter?.updateData()
        }
    }

    override fun showProgress() {
        binding?.loading?.let {
            it.visible()
        }
    }

    override fun hideProgress() {
        binding?.loading?.let {
            it.gone()
        }
    }

    private fun exitFragment() {
        HashMap<String?, String?>().let { params ->
            AnalyticsManager.getInstance()?.putStatisticsViewHashMap(
                params,
                0,
                "042_A002_E115",
                "0",
                "0",
                "0"
            )

            ioScope.launch {
                AnalyticsManager.getInstance()?.sendStatisticsViewInfoAddETag(params)
            }
        }

        this@AlarmListFragment.navigateUp()
    }

    /**
     * Builds a two-button confirmation. OK hands the dialog and the deleteAll flag to
     * AlarmDeleteClickListener, and Close only dismisses the dialog.
     */
    internal fun showDeleteDialog(deleteAll: Boolean) {
        if (this@AlarmListFragment.isAliveFragment().not()) {
            return
        }

        Normal2button1linesPopupLayoutBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        ).let { layoutBinding ->
            Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
                setContentView(layoutBinding.root)

                layoutBinding.tvDescription.text = this@AlarmListFragment.getString(R.string.alarmlist_const_81)

                layoutBinding.btnClose.text = this@AlarmListFragment.getString(R.string.alarmlist_const_44)

                layoutBinding.btnOk.text = this@AlarmListFragment.getString(R.string.alarmlist_const_66)

                // The dialog is not cancelable, so only its buttons can close it.
                setCancelable(false)

                layoutBinding.btnOk.setOnClickListener(AlarmDeleteClickListener(deleteAll, this@AlarmListFragment, this))

                layoutBinding.btnClose.setOnClickListener {
                    dismiss()
                }

                // The fragment may stop being alive while the dialog is built, so it is checked
                // again before show.
                if (this@AlarmListFragment.isAliveFragment()) {
                    show()
                }
            }
        }
    }

    /**
     * Loads the stored deletions at most once per fragment instance. Later calls return the cached
     * map, even if the stored JSON has changed since.
     */
    private fun loadDeletedList(): HashMap<String, ArrayList<String>>? {
        if (deletedList == null) {
            // With no member signed in, the user id is null and the key ends in null, per Kotlin
            // string templates.
            val loginId = LoginManager.getInstance()?.member?.userId

            val json = LFShared.getInstance()
                ?.getString("KEY_PUSH_DEL_LIST_${loginId}", "{}")
                ?: "{}"

            // The target type is the raw HashMap class of selectedDelList, so Gson does not check
            // the element types of the lists while parsing.
            deletedList = Gson().fromJson(json, selectedDelList.javaClass)

            LogUtil.d("AlarmDelete", "load deleted List : $json")
        }

        return deletedList
    }

    /**
     * Merges the given day-keyed tags into the stored deletions, saves them, and removes the
     * matching rows from the adapter. A null list still loads the cache but saves nothing.
     */
    internal fun saveDeletedList(list: HashMap<String, ArrayList<String>>?) {
        try {
            // Repeats the lazy load of loadDeletedList, so the merge always starts from what was
            // stored.
            if (deletedList == null) {
                val loginId = LoginManager.getInstance()?.member?.userId

                val json = LFShared.getInstance()
                    ?.getString("KEY_PUSH_DEL_LIST_${loginId}", "{}")
                    ?: "{}"

                deletedList = Gson().fromJson(json, selectedDelList.javaClass)

                LogUtil.d("AlarmDelete", "load deleted List : $json")
            }

            if (list == null) {
                return
            }

            // The tags are appended to each day's list as they are. For example, stored {D:[A]}
            // merged with {D:[B], E:[C]} gives {D:[A,B], E:[C]}.
            for (key in list.keys) {
                if (list[key] == null) continue

                if (deletedList!![key] == null) {
                    deletedList!![key] = ArrayList()
                }

                for (id in list[key]!!) {
                    deletedList!![key]!!.add(id)
                }
            }

            // The whole merged map is written back under the same per-user key it was read from.
            Gson().toJson(deletedList).let { json ->
                val loginId = LoginManager.getInstance()?.member?.userId

                LFShared.getInstance()
                    ?.setString("KEY_PUSH_DEL_LIST_${loginId}", json)

                LogUtil.d("AlarmDelete", "new deleted List : $json")
            }

            // Runs after saving, because isDeleted reads the updated map to decide which rows to
            // remove.
            removeDeletedMessages()

        } catch (e: Exception) {
            // On any failure in the load, merge or save, the stored value for this user is reset
            // to an empty JSON object.
            val loginId = LoginManager.getInstance()?.member?.userId

            LFShared.getInstance()
                ?.setString("KEY_PUSH_DEL_LIST_${loginId}", "{}")
        }
    }

    /**
     * Returns true only if msgTag appears under the given day key. Null inputs and lookup errors
     * both count as not deleted.
     */
    private fun isDeleted(yyyymmdd: String?, msgTag: String?): Boolean {
        yyyymmdd ?: return false

        msgTag ?: return false

        return try {
            if (loadDeletedList()!![yyyymmdd] != null) {
                loadDeletedList()!![yyyymmdd]!!.forEach {
                    if (it == msgTag) {
                        return true
                    }
                }
            }
            false

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Rebuilds the adapter's list without any message marked as deleted and leaves edit mode.
     */
    private fun removeDeletedMessages() {
        // Rows are removed from a copy while the adapter's orgData is iterated, so the list being
        // walked never changes mid-loop.
        adapter?.orgData?.let { origin ->
            ArrayList<PushMsg>().also { result ->
                result.addAll(origin)
            }.let { result ->
                try {
                    adapter!!.orgData!!.forEach {
                        if (it.yyyyMMdd != null) {
                            if (isDeleted(it.yyyyMMdd, it.msgTag)) {
                                result.remove(it)

                                // The removed message's tag is also dropped from allDelList, which
                                // keeps allDelList matching the rows that remain.
                                allDelList[it.yyyyMMdd!!]?.remove(it.msgTag)
                            }
                        }
                    }

                    // Unchecking the switch fires its change listener, which clears the edit flag
                    // and refreshes the adapter.
                    binding?.btnEdit?.let { isEditMode ->
                        isEditMode.isChecked = false
                    }

                    adapter!!.updateData(msgList = result)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
