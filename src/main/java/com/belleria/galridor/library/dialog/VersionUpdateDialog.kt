/*
 * Builds a non-cancelable update prompt from a data-bound layout. It fills llUpdateList with one
 * inflated row per note string and wires both buttons to the optional listener. isForceUpdate
 * selects both the notes and the page code that show sends to analytics. show first displays the
 * dialog, then records the view into a map on the calling thread, then sends that map on an IO
 * coroutine.
 */
package com.belleria.galridor.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.manager.TargetPageManager.TargetPageType
import com.belleria.galridor.view.activity.BaseInitializeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupVersionUpdateBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupVersionUpdateListBinding

/**
 * Update prompt. A forced update lists two notes and a recommended one lists one. Yes only reports
 * onYes and never dismisses; no (shown for a recommended update only) dismisses and reports onNo.
 */
class VersionUpdateDialog(
    activity: BaseInitializeActivity,
    private val isForceUpdate: Boolean,
    message: String?,
    private val listener: ICustomDialogListener?
) : Dialog(activity) {
    /**
     * Inflated with no parent; setContentView below attaches the root.
     */
    private val binding =
        PopupVersionUpdateBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background removes the default dialog backdrop behind the layout.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        binding.setMessage(message)
        binding.setIsForceUpdate(isForceUpdate)
        // Drops any rows the layout already holds, so only the notes added below appear.
        if (binding.llUpdateList.childCount > 0) {
            binding.llUpdateList.removeAllViews()
        }
        val updateMessage = context.getString(R.string.popup_update_force_2)
        val updateMessage1 = context.getString(R.string.popup_update_force_update_1)
        val updateMessage2 = context.getString(R.string.popup_update_force_update_2)
        val messages = ArrayList<String>()
        // A recommended update gets one note (popup_update_force_2); a forced update gets two, in
        // order.
        if (!isForceUpdate) {
            messages.add(updateMessage)
        } else {
            messages.add(updateMessage1)
            messages.add(updateMessage2)
        }
        if (messages.isEmpty()) {
            gone(binding.llUpdateList)
        } else {
            visible(binding.llUpdateList)
            messages.forEachIndexed { index, item ->

                val marginTop =
                    if (index > 0) context.resources.getDimensionPixelOffset(R.dimen.linear_padding_small) else 0
                val msgBinding =
                    PopupVersionUpdateListBinding.inflate(layoutInflater, null, false)
                // Each row spans the list width and wraps its height. The first row has no top
                // margin, and every later row is pushed down by linear_padding_small, e.g. the
                // second forced note.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, marginTop, 0, 0)
                msgBinding.root.layoutParams = params
                msgBinding.setMessage(item)
                binding.llUpdateList.addView(msgBinding.root)
            }
        }

        // The dialog is already dismissed when onNo runs.
        binding.no.setOnClickListener { this.dismiss(); listener?.onNo() }
        binding.yes.setOnClickListener { listener?.onYes() }
        // The back key cannot close the dialog, so the buttons decide how it ends.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        val target =
            if (isForceUpdate) TargetPageType.UPDATE_FORCE_ALERT else TargetPageType.UPDATE_RECOMMEND_ALERT
        // The empty map is handed to putStatisticsViewHashMap with the target's code, and that
        // same map is then sent.
        val data = HashMap<String?, String?>()
        AnalyticsManager.instance?.putStatisticsViewHashMap(data, target.code)

        // The send runs off the main thread in a scope created here and tied to nothing else, so
        // closing the dialog does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.instance?.sendStatisticsViewInfo(data)
        }
    }
}
