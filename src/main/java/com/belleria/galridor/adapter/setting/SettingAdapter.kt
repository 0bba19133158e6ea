/*
 * Builds the settings list as a RecyclerView adapter: a fixed table of view-type codes decides
 * which rows exist and in what order, onCreateViewHolder turns each code into its matching holder
 * and layout, and onBindViewHolder hands each holder the fragment's context, or null once the
 * fragment is no longer alive. The row count leaves out the last table entry, so the table order
 * controls both what is listed and what is dropped.
 */
package com.belleria.galridor.adapter.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.view.fragment.container.SettingFragment

import kr.co.pritavio.lgfashionshop.v28.R

/**
 * Description : 설정 화면
 */

class SettingAdapter(val fragment: SettingFragment, val listener: OnSettingListener) :
    RecyclerView.Adapter<BaseSettingViewHolder>() {

    /**
     * Row order follows array order; code 2 has a holder in onCreateViewHolder but is absent here,
     * so it is never listed.
     */
    companion object {
        // 0: 로그인, 1: 알림, 3: 권한, 4: 버전, 5: 실험실, 6: 디버그 서버 (2: VOD 네트워크는 목록에서 제외)
        private val viewTypes =
            arrayOf(
                0,
                1,
                3,
                4,
                5,
                6
            )
    }

    private fun inflateView(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(if (fragment.isAliveFragment) fragment.requireContext() else null).inflate(layout, parent, false)

    /**
     * Six entries minus one gives 5 rows, mapped to codes 0, 1, 3, 4 and 5; the trailing 6 never
     * reaches getItemViewType.
     */
    override fun getItemCount() =
        viewTypes.size - 1 // 테스트모드 제외

    override fun getItemViewType(position: Int): Int {
        return viewTypes[position]
    }


    /**
     * Errors thrown while binding a row are printed and swallowed, so one failing row leaves the
     * rest of the list intact.
     */
    override fun onBindViewHolder(holder: BaseSettingViewHolder, position: Int) {
        try {
            holder.bind(if (fragment.isAliveFragment) fragment.requireContext() else null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSettingViewHolder {
        val holder = when (viewType) {
            0 -> LoginSettingViewHolder(fragment, inflateView(parent, R.layout.item_setting_login), listener)
            1 -> AlarmSettingViewHolder(fragment, inflateView(parent, R.layout.item_setting_alarm), listener)
            2 -> VODNetworkSettingViewHolder(fragment, inflateView(parent, R.layout.item_setting_vod_network), listener)
            3 -> PermissionSettingViewHolder(fragment, inflateView(parent, R.layout.item_setting_permission), listener)
            4 -> VersionSettingViewHolder(fragment, inflateView(parent, R.layout.item_setting_version_info), listener)
            5 -> LaboratoryViewHolder(fragment, inflateView(parent, R.layout.item_setting_labs), listener)
            6 -> DebugServerSettingViewHolder(fragment, inflateView(parent, R.layout.item_setting_debug), listener)
            else -> BaseSettingViewHolder(fragment, inflateView(parent, R.layout.item_placeholder), listener)
        }

        // 디버그 서버 설정 항목은 숨김
        if (viewType == 6) {
            holder.itemView.gone()
        }
        return holder
    }

}
