/*
 * Runs the app version row of the settings screen: bind shows the installed version name, styles
 * the update button from a cached need-update flag, then decides whether to ask the store
 * repository again. The flag and the last-check time live in shared preferences, and the store is
 * queried again only when that saved time is more than a minute old. updateButtonState is the
 * single place that switches the button between its update and refresh looks.
 */
package com.belleria.galridor.adapter.setting

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.galridor.handlers.MarketOrExitClickListener
import app.galridor.handlers.ResponseAndSourceFunction
import app.galridor.handlers.SettingClickDispatcher

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.dipToPx
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.network.repository.GalriDorPlayStoreRepository
import com.belleria.galridor.view.fragment.base.BaseFragment

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingVersionInfoBinding

class VersionSettingViewHolder(fragment: BaseFragment, itemView: View, listener: OnSettingListener) :
    BaseSettingViewHolder(fragment, itemView, listener) {

    /**
     * One minute, compared against the saved last-check time in checkStoreVersion.
     */
    private val updateIntervalMillis = 60 * 1000L
    private val binding: ItemSettingVersionInfoBinding? = DataBindingUtil.bind(itemView)

    override fun bind(context: Context?) {
        context ?: return
        // If the version label cannot be built, bind returns before touching the button, so the
        // row keeps whatever it showed before.
        val appVersionText = try {
            context.getString(R.string.settingAppVersion, AppUtil.applicationVersionName)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            binding?.versionInfo?.text = appVersionText

            val needUpdateUpdate = LFShared.instance?.getBoolean("KEY_STORE_NEED_UPDATE", false) ?: false
            // The cached state is applied first so the button is styled at once; checkStoreVersion
            // may then replace it.
            updateButtonState(context, needUpdateUpdate)
            checkStoreVersion(context)

            binding?.openSource?.setOnClickListener(SettingClickDispatcher(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 마지막 스토어 확인 후 간격이 지나지 않았으면 저장된 값을 사용하고, 지났으면 스토어 버전을 다시 조회
    private fun checkStoreVersion(context: Context?) {
        // Example: with the last check at 1,000,000 ms and now at 1,050,000, the time is within
        // the 60,000 ms window, so the cached flag is reused; at 1,070,000 the store is queried.
        // With no saved time the default 0 puts any current time past the window.
        if (System.currentTimeMillis() <= (LFShared.instance?.getLong("KEY_STORE_LAST_UPDATE", 0L) ?: 0L) + updateIntervalMillis) {
            updateButtonState(context, LFShared.instance?.getBoolean("KEY_STORE_NEED_UPDATE", false) ?: false)
        } else {
            context ?: return
            val appVersionName = AppUtil.applicationVersionName
            val pkgName = context.packageName
            try {
                // The response object receives this holder, the running version name and the
                // context; a missing repository instance skips the request without error.
                GalriDorPlayStoreRepository.instance?.request(
                    pkgName,
                    ResponseAndSourceFunction(appVersionName, this, 0, context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both branches set the same text, size, typeface, color, selection, background, padding and
     * click listener, so a reused row never keeps the other state's styling; only the update state
     * keeps a click action.
     */
    internal fun updateButtonState(context: Context?, needUpdate: Boolean) {
        context ?: return
        val updateButton = binding?.updateButton
        try {
            if (needUpdate) {
                //업데이트 가능
                updateButton?.text = context.getString(R.string.haveUpdatePushPopTitle)
                updateButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                val horizontalPadding = dipToPx(10)
                updateButton?.setTypeface(null, Typeface.BOLD)
                updateButton?.setTextColor(ContextCompat.getColor(context, R.color.white))
                updateButton?.isSelected = true
                updateButton?.setBackgroundResource(R.drawable.pink_round03)
                updateButton?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                updateButton?.setOnClickListener(MarketOrExitClickListener(context, 0))
            } else {
                //업데이트 필요 없음
                updateButton?.text = context.getString(R.string.refresh)
                updateButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                updateButton?.setTypeface(null, Typeface.NORMAL)
                updateButton?.setTextColor(ContextCompat.getColor(context, R.color.grey3))
                updateButton?.isSelected = false
                updateButton?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                updateButton?.setPadding(0, 0, 0, 0)
                updateButton?.setOnClickListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
