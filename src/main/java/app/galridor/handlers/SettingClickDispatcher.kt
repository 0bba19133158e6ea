package app.galridor.handlers

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import app.galridor.callbacks.DismissDialogListener
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.sidesheet.a_2
import com.google.android.material.textfield.d_2
import com.google.android.material.textfield.k_2
import com.google.android.material.textfield.w_2
import com.belleria.galridor.adapter.setting.VersionSettingViewHolder
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaEventInfo
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.DebugServerSettingFragment
import com.belleria.galridor.view.fragment.container.LaboratoryFragment
import com.belleria.galridor.view.part.MultiStateView
import com.belleria.permission.PermissionUtil
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.oauth.view.NidLoginButton
import com.navercorp.nid.oauth.view.NidOAuthLoginButton
import app.coroutine.DebugSettingFinisher
import app.coroutine.DebugSettingFinisherDelayed
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal2button1linesPopupLayoutBinding

/**
 * One listener type serves many views. Mode selects the branch and fixes what target must be; a
 * target of another type throws ClassCastException at the cast. Every mode not listed runs the
 * last branch, not only 12.
 */
class SettingClickDispatcher(val target: Any, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val targetViewHolder = target as VersionSettingViewHolder
                GAManager.getInstance()?.sendGAEvent(GaEventInfo.CategoryInfo(GaEventInfo.Category.MY_PAGE), GaEventInfo.Action.SETTING, "opensource")
                targetViewHolder.listener.setOpenLicense(true)
                TargetPageManager.sendTargetPage(targetViewHolder.fragment, TargetPageManager.TargetPageType.WEB_VIEW, null, GalriDorData.Web.Url.LICENSE_WEB_URL.url)
            }
            1 -> {
                // Cancel the sheet on an outside touch, reading the theme's windowCloseOnTouchOutside once
                val sheetDialog = target as a_2
                if (sheetDialog.j && sheetDialog.isShowing) {
                    if (!sheetDialog.l) {
                        val array = sheetDialog.context
                            .obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        sheetDialog.k = array.getBoolean(0, true)
                        // A TypedArray from obtainStyledAttributes must be recycled once it has
                        // been read.
                        array.recycle()
                        sheetDialog.l = true
                    }
                    if (sheetDialog.k) {
                        sheetDialog.cancel()
                    }
                }
            }
            2 -> {
                val picker = target as MaterialDatePicker<*>
                picker.A.isEnabled = picker.g().isSelectionComplete
                picker.y.toggle()
                picker.n = if (picker.n != 1) 1 else 0
                picker.k(picker.y)
                picker.j()
            }
            3 -> {
                val clearDelegate = target as d_2
                val editText = clearDelegate.i
                // When i is null the click does nothing, and l is not called.
                if (editText != null) {
                    editText.text?.clear()
                    clearDelegate.l()
                }
            }
            4 -> (target as k_2).p()
            5 -> {
                val passwordDelegate = target as w_2
                val editText = passwordDelegate.f
                if (editText != null) {
                    // Setting a transformation method moves the cursor, so the selection end is
                    // read first and restored after the swap. selectionEnd is -1 when there is no
                    // selection, and then nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    val current = passwordDelegate.f
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        passwordDelegate.f.transformationMethod = null
                    } else {
                        passwordDelegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd)
                    }
                    passwordDelegate.l()
                }
            }
            6 -> (target as Function0<*>).invoke()
            7 -> PermissionUtil.sendAppPermissionSetting((target as BaseWebViewFragment).requireActivity())
            8 -> {
                // The button is disabled at once so a second tap cannot save twice. Only the
                // invalid-input path enables it again.
                v!!.isClickable = false
                v!!.isEnabled = false
                v!!.isFocusable = false

                (target as DebugServerSettingFragment).run {
                    if (isCustomDomain) {
                        // Stays false when either field's text is null, which leads to the error
                        // toast.
                        var isValidCustomDomainAndPrefix = false
                        val apiText = mBinding?.customApi?.text?.toString()
                        if (apiText != null) {
                            customPrefix = apiText
                            val webText = mBinding?.customWeb?.text?.toString()
                            if (webText != null) {
                                customDomain = webText

                                isValidCustomDomainAndPrefix =
                                    (customPrefix!!.startsWith("https://", true) || customPrefix!!.startsWith("http://", true))
                                            &&
                                            (customDomain!!.startsWith("https://", true) || customDomain!!.startsWith("http://", true))

                                if (isValidCustomDomainAndPrefix) {
                                    if (customPrefix!!.endsWith("/"))
                                        customPrefix = customPrefix!!.substring(0, customPrefix!!.length - 1)

                                    if (customDomain!!.endsWith("/"))
                                        customDomain = customDomain!!.substring(0, customDomain!!.length - 1)
                                }
                            }
                        }

                        // Settings are written only when both URLs pass. The finisher is launched
                        // on the main dispatcher after the writes, so the new values are already
                        // stored.
                        if (isValidCustomDomainAndPrefix) {
                            LFShared.getInstance()?.setBoolean("KEY_IS_CUSTOM_DOMAIN", true)
                            LFShared.getInstance()?.setString("KEY_CUSTOM_API_DOMAIN", customPrefix)
                            LFShared.getInstance()?.setString("KEY_CUSTOM_WEB_DOMAIN", customDomain)
                            CoroutineScope(Dispatchers.Main).launch(block = DebugSettingFinisherDelayed(this))
                        } else {
                            ToastManager.show(mainActivity, "CUSTOM 서버 설정을 다시 확인해주세요.", 0)
                            v!!.isClickable = true
                            v!!.isEnabled = true
                            v!!.isFocusable = true
                        }

                    } else {
                        LFShared.getInstance()?.setString("KEY_DEBUG_WEB_PREFIX", selectedWebPrefix)
                        LFShared.getInstance()?.setString("KEY_DEBUG_API_PREFIX", selectedApiPrefix)
                        LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
                        LFShared.getInstance()?.setBoolean("KEY_IS_CUSTOM_DOMAIN", false)
                        CoroutineScope(Dispatchers.Main).launch(block = DebugSettingFinisher(this))
                    }
                }
            }
            9 -> {
                // Popup shown for the delete button; the button stays disabled until the popup is up
                val fragment = target as LaboratoryFragment
                if (fragment.isAliveFragment()) {
                    fragment.mBinding?.delButton?.isClickable = false
                    val popupBinding = Normal2button1linesPopupLayoutBinding.inflate(
                        LayoutInflater.from(fragment.requireContext()), null, false
                    )
                    val dialog = Dialog(
                        fragment.requireContext(),
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                    )
                    dialog.setContentView(popupBinding.root)
                    popupBinding.tvDescription.text = fragment.getString(2131820888)
                    popupBinding.btnClose.text = fragment.getString(2131820629)
                    popupBinding.btnOk.text = fragment.getString(2131820853)
                    // With cancelable off, back presses and outside touches do not close the
                    // popup; only the btnOk and btnClose handlers act.
                    dialog.setCancelable(false)
                    popupBinding.btnOk.setOnClickListener(DialogClickDispatcher(5, dialog, fragment))
                    popupBinding.btnClose.setOnClickListener(DismissDialogListener(dialog, 3))
                    // If the fragment is no longer alive at this second check, the popup is not
                    // shown and the button is left unclickable.
                    if (fragment.isAliveFragment()) {
                        dialog.show()
                        fragment.mBinding?.delButton?.isClickable = true
                    }
                }
            }
            10 -> (target as MultiStateView).errorViewListener?.onRetry()
            11 -> {
                val launcher = NidLoginButton.d
                val button = target as NidLoginButton
                // The launcher is preferred over the callback. When both are null the click does
                // nothing.
                if (launcher != null) {
                    NidOAuth.requestLogin(button.context, launcher)
                } else {
                    val callback = NidLoginButton.e
                    if (callback != null) {
                        NidOAuth.requestLogin(button.context, callback)
                    }
                }
            }
            else -> {
                val launcher = NidOAuthLoginButton.d
                val button = target as NidOAuthLoginButton
                // Same order as mode 11: launcher first, then callback, otherwise nothing.
                if (launcher != null) {
                    NaverIdLoginSDK.authenticate(button.context, launcher)
                } else {
                    val callback = NidOAuthLoginButton.e
                    if (callback != null) {
                        NaverIdLoginSDK.authenticate(button.context, callback)
                    }
                }
            }
        }
    }


}
