/*
 * Settings row whose only behaviour is a FragmentClickListener with index 0 on rlDebugServer,
 * attached once at construction. bind does nothing, so the row shows only what its layout defines.
 */
package com.belleria.galridor.adapter.setting

import app.galridor.handlers.FragmentClickListener

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil

import com.belleria.galridor.view.fragment.base.BaseFragment

import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingDebugServerBinding

class DebugServerSettingViewHolder(fragment: BaseFragment, itemView: View, listener: OnSettingListener)
    : BaseSettingViewHolder(fragment, itemView, listener) {

    /**
     * If this is null, no click listener is attached and the row does nothing when tapped.
     */
    val binding: ItemSettingDebugServerBinding? = DataBindingUtil.bind(itemView)

    init {
        binding?.apply {
            rlDebugServer.setOnClickListener(FragmentClickListener(fragment, 0))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(context: Context?) {
    }
}
