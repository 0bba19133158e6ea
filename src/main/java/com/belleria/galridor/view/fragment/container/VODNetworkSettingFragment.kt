/*
 * Shows a three-option network setting for VOD whose check marks are mutually exclusive. When the
 * screen is first created, the saved choice is read from LFShared under
 * KEY_VOD_NETWORK_SETTING_VAL and drawn through selectNetworkOption. Each row's click goes to a
 * NetworkOptionClickListener built with this fragment and a row index.
 */
package com.belleria.galridor.view.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine.NetworkOptionClickListener
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.part.DefaultToolBar
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentVodNetworkSettingBinding

class VODNetworkSettingFragment() : BaseFragment() {

    companion object {
        fun start(fragment: BaseFragment) {
            fragment.navigate(VODNetworkSettingFragment())
        }

        /**
         * These are the stored values for the three options. DEFAULT_SETTING_VAL equals ALLOW_ALL,
         * so with nothing saved the all-networks row is checked.
         */
        const val ALLOW_WIFI = "0"
        const val ALLOW_ALL = "1"
        const val ALLOW_NOT = "2"
        const val DEFAULT_SETTING_VAL = "1"
    }

    var binding: FragmentVodNetworkSettingBinding? = null

    /**
     * Inflates once per fragment instance and reuses the same root until onDestroy clears the
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null)
            binding = FragmentVodNetworkSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    override fun onFirstCreated() {
        binding?.toolBar?.also {
            setToolbar(it, object : DefaultToolBar.OnDefaultToolBarListener {
                override fun onToolBarLeftButtonClick(order: Int, view: View) {
                    navigateUp()
                }

                override fun onToolBarRightButtonClick(order: Int, view: View) {
                    navigateUp()
                }
            }
            )
            toolbar?.setTitle(getString(R.string.vod_setting_network_title))
            toolbar?.setBackgroundResource(R.color.cool_grey_white_eight)
            toolbar?.addBackButton()
        }

        // Falls back to the default both when no value is stored and when LFShared has no
        // instance.
        selectNetworkOption(
            LFShared.getInstance()?.getProperties("KEY_VOD_NETWORK_SETTING_VAL", DEFAULT_SETTING_VAL)
                ?: DEFAULT_SETTING_VAL
        )

        binding?.vodNetworkSettingAllLayout?.setOnClickListener(NetworkOptionClickListener(this, 0))
        binding?.vodNetworkSettingWifiLayout?.setOnClickListener(NetworkOptionClickListener(this, 1))
        binding?.vodNetworkSettingNotLayout?.setOnClickListener(NetworkOptionClickListener(this, 2))
    }

    /**
     * Clears all three check marks before selecting one, so exactly one shows for a known value
     * and none for anything else. For example, "0" selects only wifiCheckBtn and "3" leaves all
     * three cleared. The method is public, so code holding this fragment can refresh the marks.
     */
    fun selectNetworkOption(opt: String) {
        binding?.allCheckBtn?.isSelected = false
        binding?.wifiCheckBtn?.isSelected = false
        binding?.notCheckBtn?.isSelected = false

        when (opt) {
            ALLOW_ALL -> {
                binding?.allCheckBtn?.isSelected = true
            }

            ALLOW_WIFI -> {
                binding?.wifiCheckBtn?.isSelected = true
            }

            ALLOW_NOT -> {
                binding?.notCheckBtn?.isSelected = true
            }

            else -> {}
        }
    }
}
