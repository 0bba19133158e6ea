/*
 * Shows the saved VOD network choice in its settings row: bind reads a string preference and maps
 * it to one of three label strings, and the whole row is wired to a fragment click handler when
 * the holder is created.
 */
package com.belleria.galridor.adapter.setting

import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil

import app.galridor.handlers.FragmentClickListener

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.view.fragment.base.BaseFragment

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingVodNetworkBinding

class VODNetworkSettingViewHolder(fragment: BaseFragment, itemView: View, listener: OnSettingListener) :
    BaseSettingViewHolder(fragment, itemView, listener) {

    val binding: ItemSettingVodNetworkBinding? = DataBindingUtil.bind(itemView)

    init {
        itemView.setOnClickListener(FragmentClickListener(fragment, 3))
    }

    override fun bind(context: Context?) {
        context ?: return
        val prefNetworkSettingStr = LFShared.instance?.getProperties("KEY_VOD_NETWORK_SETTING_VAL", "1") ?: "1"
        // A missing preference or store falls back to "1"; any value other than "1" or "2", such
        // as "0" or "7", shows option 0.
        val pId = when (prefNetworkSettingStr) {
            "1" -> R.string.settingVodNetworkOption1
            "2" -> R.string.settingVodNetworkOption2
            else -> R.string.settingVodNetworkOption0
        }
        binding?.vodNetworkDesc?.text = context.getString(pId)
    }
}
