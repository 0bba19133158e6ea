/*
 * Dispatches clicks for several settings screens, with mode choosing both the action and the type
 * that target is cast to. The actions cover the open-source license page, clearing or masking a
 * TextInputLayout field, running a Function0, opening app permission settings, saving debug server
 * choices, confirming laboratory cache deletion, retrying a MultiStateView, and starting Naver
 * login from either login button. Each branch casts target to its own type, so a mode passed with
 * the wrong target throws ClassCastException.
 */
package app.galridor.handlers

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.galridor.callbacks.DismissDialogListener
import com.belleria.galridor.R
import com.google.android.material.textfield.TextInputLayout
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
import app.coroutine.debugSettingFinisher
import app.coroutine.debugSettingFinisherDelayed
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal2button1linesPopupLayoutBinding

class SettingClickDispatcher(val target: Any, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val targetViewHolder = target as VersionSettingViewHolder
                GAManager.getInstance()?.sendGAEvent(GaEventInfo.CategoryInfo(GaEventInfo.Category.MY_PAGE), GaEventInfo.Action.SETTING, "opensource")
                // The open-license flag is set on the listener before sendTargetPage opens
                // LICENSE_WEB_URL in a web view page.
                targetViewHolder.listener.setOpenLicense(true)
                TargetPageManager.sendTargetPage(targetViewHolder.fragment, TargetPageManager.TargetPageType.WEB_VIEW, null, GalriDorData.Web.Url.LICENSE_WEB_URL.url)
            }
            3 -> {
                val clearDelegate = target as TextInputLayout
                val editText = clearDelegate.editText
                // When editText is null the click does nothing, and the icon is not refreshed.
                if (editText != null) {
                    editText.text?.clear()
                    // The end icon state is refreshed only after the text is cleared, so it is
                    // computed from the empty field.
                    clearDelegate.refreshEndIconDrawableState()
                }
            }
            5 -> {
                val passwordDelegate = target as TextInputLayout
                val editText = passwordDelegate.editText
                if (editText != null) {
                    // The cursor position is saved before the transformation method is swapped,
                    // because the swap can move the cursor. It is restored only when non-negative,
                    // since selectionEnd is -1 when there is no selection.
                    val selectionEnd = editText.selectionEnd
                    val current = passwordDelegate.editText
                    // Toggles the mask: a field masked by PasswordTransformationMethod becomes
                    // plain text, and any other state becomes masked. current is the same editText
                    // read again from the layout.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    passwordDelegate.refreshEndIconDrawableState()
                }
            }
            6 -> (target as Function0<*>).invoke()
            7 -> PermissionUtil.sendAppPermissionSetting((target as BaseWebViewFragment).requireActivity())
            8 -> {
                // The button is disabled for the whole save so repeated taps cannot start a second
                // one. Only the invalid custom-domain path turns it back on; otherwise it stays
                // off while the finisher runs.
                v!!.isClickable = false
                v!!.isEnabled = false
                v!!.isFocusable = false

                (target as DebugServerSettingFragment).run {
                    if (isCustomDomain) {
                        var isValidCustomDomainAndPrefix = false
                        // customPrefix and customDomain on the fragment are overwritten from the
                        // fields even when the result turns out invalid; only a valid pair is
                        // written to LFShared.
                        val apiText = binding?.customApi?.text?.toString()
                        if (apiText != null) {
                            customPrefix = apiText
                            val webText = binding?.customWeb?.text?.toString()
                            if (webText != null) {
                                customDomain = webText

                                isValidCustomDomainAndPrefix =
                                    (customPrefix!!.startsWith("https://", true) || customPrefix!!.startsWith("http://", true))
                                            &&
                                            (customDomain!!.startsWith("https://", true) || customDomain!!.startsWith("http://", true))

                                if (isValidCustomDomainAndPrefix) {
                                    // Only one trailing slash is removed from each value, so a
                                    // value ending in two slashes keeps one.
                                    if (customPrefix!!.endsWith("/"))
                                        customPrefix = customPrefix!!.substring(0, customPrefix!!.length - 1)

                                    if (customDomain!!.endsWith("/"))
                                        customDomain = customDomain!!.substring(0, customDomain!!.length - 1)
                                }
                            }
                        }

                        // On success the custom flag and both domains are saved before
                        // debugSettingFinisherDelayed is launched on the main dispatcher. On
                        // failure a short toast is shown and the button is re-enabled so the user
                        // can correct the fields.
                        if (isValidCustomDomainAndPrefix) {
                            LFShared.getInstance()?.setBoolean("KEY_IS_CUSTOM_DOMAIN", true)
                            LFShared.getInstance()?.setString("KEY_CUSTOM_API_DOMAIN", customPrefix)
                            LFShared.getInstance()?.setString("KEY_CUSTOM_WEB_DOMAIN", customDomain)
                            CoroutineScope(Dispatchers.Main).launch { debugSettingFinisherDelayed(this@run) }
                        } else {
                            ToastManager.show(mainActivity, "CUSTOM 서버 설정을 다시 확인해주세요.", Toast.LENGTH_SHORT)
                            v!!.isClickable = true
                            v!!.isEnabled = true
                            v!!.isFocusable = true
                        }

                    } else {
                        // Preset servers: the selected web and API prefixes are stored,
                        // KEY_PROPERTY_VERSION is reset to 0 and the custom-domain flag is
                        // cleared, all before debugSettingFinisher is launched.
                        LFShared.getInstance()?.setString("KEY_DEBUG_WEB_PREFIX", selectedWebPrefix)
                        LFShared.getInstance()?.setString("KEY_DEBUG_API_PREFIX", selectedApiPrefix)
                        LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
                        LFShared.getInstance()?.setBoolean("KEY_IS_CUSTOM_DOMAIN", false)
                        CoroutineScope(Dispatchers.Main).launch { debugSettingFinisher(this@run) }
                    }
                }
            }
            9 -> {
                // Popup shown for the delete button; the button stays disabled until the popup is up
                val fragment = target as LaboratoryFragment
                if (fragment.isAliveFragment()) {
                    // delButton stays unclickable while the popup is built, which blocks a second
                    // tap from opening another dialog.
                    fragment.binding?.delButton?.isClickable = false
                    val popupBinding = Normal2button1linesPopupLayoutBinding.inflate(
                        LayoutInflater.from(fragment.requireContext()), null, false
                    )
                    val dialog = Dialog(
                        fragment.requireContext(),
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                    )
                    dialog.setContentView(popupBinding.root)
                    popupBinding.tvDescription.text = fragment.getString(R.string.lab_cache_delete_message)
                    popupBinding.btnClose.text = fragment.getString(R.string.common_close)
                    popupBinding.btnOk.text = fragment.getString(R.string.lab_cache_delete_ok)
                    // The popup cannot be cancelled, so back presses and outside touches do not
                    // close it. It is left only through the OK listener, ClickDispatcher mode 5
                    // with the dialog and fragment, or the close listener, DismissDialogListener
                    // mode 3.
                    dialog.setCancelable(false)
                    popupBinding.btnOk.setOnClickListener(ClickDispatcher(5, dialog, fragment))
                    popupBinding.btnClose.setOnClickListener(DismissDialogListener(dialog, 3))
                    // When this second check fails, the dialog is never shown and delButton stays
                    // unclickable.
                    if (fragment.isAliveFragment()) {
                        dialog.show()
                        fragment.binding?.delButton?.isClickable = true
                    }
                }
            }
            // The click does nothing when no onErrorViewListener is set on the view.
            10 -> (target as MultiStateView).onErrorViewListener?.onRetry()
            11 -> {
                // NidLoginButton.d is used when it is non-null, and NidLoginButton.e is the
                // fallback. When both are null, the click does nothing.
                val launcher = NidLoginButton.d
                val button = target as NidLoginButton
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
                // Follows the same order as mode 11, but for NidOAuthLoginButton through
                // NaverIdLoginSDK.authenticate. Any mode not matched above, including 1, 2 and 4,
                // reaches this branch and casts target to NidOAuthLoginButton.
                val launcher = NidOAuthLoginButton.d
                val button = target as NidOAuthLoginButton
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
