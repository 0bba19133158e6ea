/*
 * Shows an experimental-settings screen. It inflates its layout, hands the layout's multi-state
 * view to the base class, and sets up a toolbar whose left and right buttons both navigate up. It
 * also wires the delete button to a SettingClickDispatcher. Other screens open it through start,
 * which navigates there from the given fragment.
 */
package com.belleria.galridor.view.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.galridor.handlers.SettingClickDispatcher
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.part.DefaultToolBar
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentLaboratorySettingBinding

class LaboratoryFragment() : BaseFragment() {
    var binding: FragmentLaboratorySettingBinding? = null

    companion object {
        fun start(fragment: BaseFragment) {
            fragment.navigate(LaboratoryFragment())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept until onDestroy rather than cleared with the view. When the view is
        // created again, for example on return from the back stack, the same root is returned and
        // nothing is inflated a second time.
        if (null == binding)
            binding = FragmentLaboratorySettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    override fun onFirstCreated() {
        multiStateView = binding?.multiStateView

        binding?.toolBar?.also {
            setToolbar(it, object : DefaultToolBar.OnDefaultToolBarListener {
                override fun onToolBarLeftButtonClick(order: Int, view: View) {
                    navigateUp()
                }

                override fun onToolBarRightButtonClick(order: Int, view: View) {
                    navigateUp()
                }
            })
            toolbar?.setTitle(getString(R.string.me_app_setting_experimental))
            toolbar?.setBackgroundResource(R.color.cool_grey_white_eight)
            toolbar?.addBackButton()
        }

        binding?.delButton?.setOnClickListener(SettingClickDispatcher(this,9))
    }
}
