/*
 * Draws the login row and the biometric row, and starts the requests that refresh them. bind first
 * draws from the current LoginManager state with isCompletedRequestRetrieve set to false. It then
 * asks LoginManager for member info and passes a ResponseDispatcher tagged 0 as the callback. The
 * biometric row appears only when the stored bio-auth flag is on, isOverP holds and the user is
 * logged in. Only a call with true sends a CHECK_BIOMETRIC request, which uses a
 * ResponseDispatcher tagged 1 that carries the member id.
 */
package com.belleria.galridor.adapter.setting

import app.galridor.handlers.ResponseDispatcher
import app.galridor.handlers.SettingClickListener
import app.galridor.handlers.ClickDispatcher

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.databinding.DataBindingUtil

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.network.model.req.ReqCheckBiometrics
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.fragment.base.BaseFragment

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingLoginBinding

class LoginSettingViewHolder(fragment: BaseFragment, itemView: View, listener: OnSettingListener)
    : BaseSettingViewHolder(fragment, itemView, listener) {

    val binding: ItemSettingLoginBinding? = DataBindingUtil.bind(itemView)

    init {
        binding?.apply {
            // The login and detail views go through SettingClickListener with indexes 0 and 1. The
            // switch uses ClickDispatcher, which also receives this holder.
            loginButton.setOnClickListener(SettingClickListener(listener, 0))
            biometricMore.setOnClickListener(SettingClickListener(listener, 1))
            biometricSwitchButton.setOnClickListener(ClickDispatcher(0, this@LoginSettingViewHolder, listener))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(context: Context?) {
        // The row is drawn from local state before the info request is made, so it shows something
        // before any reply comes in.
        try {
            updateView(context, false)
            LoginManager.getInstance()?.requestInfoApi(ResponseDispatcher(0, this@LoginSettingViewHolder, context)::invoke)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateView(context: Context?, isCompletedRequestRetrieve: Boolean) {
        // 로그인
        if (LoginManager.isLoggedIn()) {
            // Example: with userName A and userId a1, the text becomes "A(a1)" and then the suffix
            // is added.
            val loginInfoText = LoginManager.getInstance()!!.member?.userName + "(" + LoginManager.getInstance()!!.member?.userId + ")"
            binding?.apply {
                loginInfo.setTextColor(Color.parseColor("#000000"))
                loginInfo.setTypeface(null, Typeface.BOLD)
                loginInfo.text = loginInfoText + "님"
                loginButton.isSelected = true
                loginButton.text = context?.getString(R.string.common_logout)
            }
        } else {
            binding?.apply {
                loginInfo.text = context?.getString(R.string.settings_noneLoginText)
                loginInfo.setTextColor(Color.parseColor("#555555"))
                loginButton.isSelected = false
                loginButton.text = context?.getString(R.string.common_login)
            }
        }

        // 생체인증
        if ((LFShared.getInstance()?.getBoolean("KEY_USE_BIO_AUTH", true) ?: true)
            && DeviceUtil.isOverP() && LoginManager.isLoggedIn()) {
            // This block is reached only when the KEY_USE_BIO_AUTH flag is true, isOverP holds and
            // the user is logged in. The flag counts as true when it is missing or when LFShared
            // has no instance.
            binding?.apply {
                layoutBiometricSetting.visible()
                line2.visible()
            }
            // The true path re-reads the switch state and also checks the server; the false path
            // only reads local storage.
            if (isCompletedRequestRetrieve) {
                val memberID = LoginManager.getInstance()!!.member?.userId
                // The key is per member. Example: userId a1 reads KEY_SAVED_USE_BIO_PREFIX_a1, and
                // it defaults to false when the key is absent.
                binding?.biometricSwitchButton?.isSelected = LFShared.getInstance()?.getBoolean("KEY_SAVED_USE_BIO_PREFIX_" + memberID, false) ?: false

                val request = ReqCheckBiometrics(AppUtil.authGUID)
                // memberID is captured now and handed to the dispatcher, so the reply is paired
                // with the member who was logged in when the request was sent.
                Repository.send(Repository.API.CHECK_BIOMETRIC, request, ResponseDispatcher(1, this@LoginSettingViewHolder, memberID)::invoke)
            } else {
                binding?.biometricSwitchButton?.isSelected = LFShared.getInstance()?.getBoolean("KEY_SAVED_USE_BIO_PREFIX_" + LoginManager.getInstance()!!.member?.userId, false) ?: false
            }
        } else {
            binding?.apply {
                layoutBiometricSetting.gone()
                // line2 is hidden together with the biometric row that it separates.
                line2.gone()
            }
        }
    }
}
