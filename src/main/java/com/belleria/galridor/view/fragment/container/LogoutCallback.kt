/*
 * Reacts to a finished logout for a SettingFragment. It logs an etag built from the stored page id
 * and resets that id to "041". It then refreshes the settings rows and, if the fragment is still
 * alive, shows a logout notice that cannot be cancelled and whose OK button refreshes the rows
 * again.
 */
package com.belleria.galridor.view.fragment.container

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.TargetPageManager
import kr.co.pritavio.lgfashionshop.v28.R

class LogoutCallback(fragment: SettingFragment) : LoginManager.LogoutListener {
    private val fragment: SettingFragment

    init {
        this.fragment = fragment
    }

    override fun onLogoutComplete() {
        // With no stored page id, or no LFShared instance, the default "041" is used, so etag1
        // becomes "041_A129_E005".
        val strEtagPageId =
            LFShared.instance?.getProperties(
                "key_etag_page_id", "041"
            ) ?: "041"
        val strEtag1Value = (strEtagPageId + "_A129_E005")
        fragment.mainActivity?.sendWiseLog(
            TargetPageManager.TargetPageType.SETTING,
            null,
            strEtag1Value,
            "0",
            "0",
            "0"
        )
        LFShared.instance
            ?.setProperties("key_etag_page_id", "041")
        fragment.reloadSettings()

        // reloadSettings above only launches a coroutine, so it may run before this check;
        // requireContext below throws on a detached fragment, which is why the dialog waits for
        // it.
        if (!isAliveFragment(fragment)) {
            return
        }
        val alertDialog =
            CommUtil.getDefaultAlertDialog(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.setting_setting_dialog_logout_msg),
                fragment.requireContext().getString(R.string.common_popup_ok),
                { fragment.reloadSettings() },
                isCancelable = false
            )
        alertDialog?.show()
    }
}
