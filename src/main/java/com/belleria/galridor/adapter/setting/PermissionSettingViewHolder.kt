/*
 * Settings row for permissions. A tap on rlPermission goes to a FragmentClickListener with index
 * 2. Each bind reads kiosk mode and shows the kiosk block with the store label only when kiosk
 * mode is on.
 */
package com.belleria.galridor.adapter.setting

import app.galridor.handlers.FragmentClickListener

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.view.fragment.base.BaseFragment

import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingPermissionBinding

class PermissionSettingViewHolder(fragment: BaseFragment, itemView: View, listener: OnSettingListener)
    : BaseSettingViewHolder(fragment, itemView, listener) {

    val binding: ItemSettingPermissionBinding? = DataBindingUtil.bind(itemView)

    init {
        binding?.apply {
            rlPermission.setOnClickListener(FragmentClickListener(fragment, 2))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(context: Context?) {
        // The code is an empty string when LFShared has no instance or the key is missing.
        val storeCode: String = LFShared.getInstance()?.getString("STORE_CODE", "") ?: ""
        val isUsingKiosk = KioskManager.isKioskMode()

        binding?.apply {
            if (isUsingKiosk) {
                kioskSetting.visible()
                // Example: with store name "Store A" and code 017, the label reads "Store A
                // [017]". With neither value stored, it reads " []".
                kioskSettingStore.text = "${LFShared.getInstance()?.getString("STORE_NAME", "") ?: ""} [${storeCode}]"
            } else {
                kioskSetting.gone()
            }
        }
    }
}
