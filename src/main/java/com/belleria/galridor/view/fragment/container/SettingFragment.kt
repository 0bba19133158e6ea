/*
 * Settings screen whose rows come from a SettingAdapter, while this fragment handles the adapter's
 * OnSettingListener callbacks for login, push, marketing and biometric switches. Each action calls
 * the push management server, BelnoVex or the biometric API, and then ends in reloadSettings,
 * which refreshes the adapter on the lifecycle scope. EventBus events for push data, login and
 * network changes also end in reloadSettings. Analytics etags are built from a page id kept in
 * LFShared under "key_etag_page_id" and sent through mainActivity.sendWiseLog; several handlers
 * read that id and then reset it to "041". The binding is inflated once in onCreateView, the
 * adapter and EventBus registration are set up in onFirstCreated, and both are released in
 * onDestroy.
 */
package com.belleria.galridor.view.fragment.container

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coroutine.ActionCallback
import app.coroutine.DialogActionClickListener
import app.coroutine.DialogValueClickListener
import app.coroutine.notifyAdapterChangedSuspend
import app.galridor.callbacks.DialogClickHandler
import com.belleria.galridor.adapter.setting.OnSettingListener
import com.belleria.galridor.adapter.setting.SettingAdapter
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaScreenInfo
import com.belleria.galridor.library.bioauth.BioAuthManager
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.eventbus.LoginEvent
import com.belleria.galridor.library.eventbus.PushDataUpdateEvent
import com.belleria.galridor.library.eventbus.VODNetworkEvent
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.network.model.req.ReqDelBiometrics
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.part.DefaultToolBar
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentSettingBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal2button3linesPopupLayoutBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.SettingBiometricInfoPopupLayoutBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.SettingNotificationInfoPopupLayoutBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The fragment is passed to SettingAdapter as its listener, so row clicks arrive in the override
 * methods below.
 */
class SettingFragment : BaseFragment(), OnSettingListener {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and only
     * onDestroy clears it, so coming back from the back stack reuses the same view tree.
     */
    @JvmField
    protected var binding: FragmentSettingBinding? = null
    /**
     * Created in onFirstCreated and cleared in onDestroy.
     */
    internal var adapter: SettingAdapter? = null
    /**
     * Set by the adapter through setOpenLicense. When it is true at pause, onFragmentPause logs a
     * license etag and stores page id "044". It is cleared at that pause and at every resume.
     */
    private var openLicenseFlag = false
    private val eventReceiver = EventReceiver()

    /**
     * 첫 진입시 체크하지 않도록 한다.
     */
    private var firstResume = true

    /**
     * The back press uses the same logging exit as the toolbar's left button.
     */
    override var onBackPressed: (() -> Unit)? = { exitWithLog() }

    fun exitWithLog() {
        try {
            val customEtag = HashMap<String, String>()
            customEtag["etag1"] = "041_A002_E115"
            customEtag["etag2"] = "0"
            customEtag["etag3"] = "0"
            customEtag["etag4"] = "0"
            // The log is sent on ioScope, so navigateUp runs without waiting for it.
            ioScope.launch {
                mainActivity?.sendWiseLog(
                    TargetPageManager.TargetPageType.SETTING,
                    null,
                    customEtag["etag1"] ?: "",
                    customEtag["etag2"] ?: "0",
                    customEtag["etag3"] ?: "0",
                    customEtag["etag4"] ?: "0"
                )
            }
            navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentSettingBinding.inflate(inflater, container, false)
            // A freshly inflated view resets this flag, so the next onFragmentResume skips its
            // reload and relies on checkPushState from onFirstCreated.
            firstResume = true
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This call pairs with the register in onFirstCreated. Because the receiver is an inner
        // class, it holds this fragment, and while it stays registered EventBus keeps the fragment
        // reachable.
        EventBus.getDefault().unregister(eventReceiver)
        binding = null
        adapter = null
    }

    override fun onFirstCreated() {
        try {
            if (binding != null && binding!!.toolBar != null) {
                setToolbar(binding!!.toolBar,
                    object : DefaultToolBar.OnDefaultToolBarListener {
                        override fun onToolBarLeftButtonClick(index: Int, button: View) {
                            exitWithLog()
                        }

                        // The right button navigates up without logging, unlike the left button
                        // and the back press.
                        override fun onToolBarRightButtonClick(index: Int, button: View) {
                            navigateUp()
                        }
                    })
                toolbar?.setTitle(getString(R.string.setting_title))
                toolbar?.setBackgroundResource(R.color.gray_fa)
                toolbar?.addBackButton()
            }
            val recyclerView = binding?.recyclerView
            recyclerView?.setHasFixedSize(false)
            val animator = recyclerView?.itemAnimator
            // Change animations are turned off so that rows refreshed in place are redrawn without
            // a cross-fade; the 200 ms durations below still apply to the animator.
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }

            recyclerView?.itemAnimator?.changeDuration = 200
            recyclerView?.itemAnimator?.moveDuration = 200

            val layout = LinearLayoutManager(requireContext())
            layout.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = layout
            adapter = SettingAdapter(this, this)
            recyclerView?.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().register(eventReceiver)
        // The initial state fetch ends in reloadSettings, which is why the first onFragmentResume
        // does not reload.
        checkPushState()
        LFShared.instance?.getProperties("key_etag_page_id", "040")
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        try {
            // openLicenseFlag is true only when the adapter reported a license opening before this
            // pause.
            if (openLicenseFlag) {
                mainActivity?.sendWiseLog(
                    TargetPageManager.TargetPageType.SETTING,
                    null,
                    "041_A131_E392",
                    "0",
                    "0",
                    "0"
                )
                // Page id "044" makes the next etag built from the stored id start with it; for
                // example, sendEtagLog("A130_E510", "1") would then send "044_A130_E510".
                LFShared.instance?.setProperties("key_etag_page_id", "044")
                openLicenseFlag = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        try {
            val gaScreenInfo = GaScreenInfo(GaScreenInfo.ScreenName.SETTING)
            GAManager.instance?.sendGAScreen(gaScreenInfo)
            // Etags stored under these keys by an earlier screen or action are sent here, on
            // resume.
            val isCloseEvent = LFShared.instance?.getBoolean("key_close_event", false) ?: false
            val etag1 = LFShared.instance?.getProperties("key_etag1_value", "") ?: ""
            val etag2 = LFShared.instance?.getProperties("key_etag2_value", "0") ?: "0"
            val eTag3 = LFShared.instance?.getProperties("key_etag3_value", "0") ?: "0"
            val eTag4 = LFShared.instance?.getProperties("key_etae4_value", "0") ?: "0"
            // While a close event is pending, the stored etags are sent only if etag1 is
            // non-empty, and the flag is cleared only in that case.
            if (isCloseEvent) {
                if (isExist(etag1)) {
                    mainActivity?.sendWiseLog(
                        TargetPageManager.TargetPageType.SETTING,
                        null,
                        etag1,
                        etag2,
                        eTag3,
                        eTag4
                    )
                    LFShared.instance?.setBoolean("key_close_event", false)
                }
            } else {
                // Without a close event, the stored etags are sent as they are and then replaced
                // with this screen's defaults, so a later resume without new values sends
                // "041_A009_E389".
                mainActivity?.sendWiseLog(
                    TargetPageManager.TargetPageType.SETTING,
                    null,
                    etag1,
                    etag2,
                    eTag3,
                    eTag4
                )
                LFShared.instance?.setProperties("key_etag_page_id", "041")
                LFShared.instance?.setProperties("key_etag1_value", "041_A009_E389")
                LFShared.instance?.setProperties("key_etag2_value", "0")
                LFShared.instance?.setProperties("key_etag3_value", "0")
                LFShared.instance?.setProperties("key_etae4_value", "0")
                LFShared.instance?.setProperties(" key_menu_name", "설정")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only resumes after the first one reload here; the first resume relies on checkPushState
        // from onFirstCreated.
        if (!firstResume) {
            reloadSettings()
        } else {
            firstResume = false
        }
        openLicenseFlag = false
    }

    /**
     * A logged-in member's marketing flag comes from the management server. Otherwise the
     * BelnoVex device state is fetched. Every outcome, error included, reloads the rows.
     */
    fun checkPushState() {
        if (LoginManager.isLoggedIn()) {
            PushManager.getInstance()?.requestGetMarketingYn(
                object : PushManager.PushManagerServerListener {
                    override fun onServerPushYnResult(marketingPushYn: String?) {
                        reloadSettings()
                    }
                })
        } else {
            BelnoVexApiManager.getDevice(
                false,
                object : BelnoVexApiManager.BelnoVexListener {
                    override fun onComplete() {
                        reloadSettings()
                    }

                    override fun onError() {
                        reloadSettings()
                    }
                })
        }
    }

    /**
     * Each of the three events leads to the same full reload, and none of the payloads is read.
     */
    inner class EventReceiver {
        @Subscribe
        fun onPushDataUpdateEvent(pushDataUpdateEvent: PushDataUpdateEvent) {
            reloadSettings()
        }

        @Subscribe
        fun onLoginEvent(loginEvent: LoginEvent) {
            reloadSettings()
        }

        @Subscribe
        fun onVODNetworkEvent(networkEvent: VODNetworkEvent) {
            reloadSettings()
        }
    }

    override fun loginButtonClick() {
        if (!isAliveFragment(this)) return
        // A logged-in member gets a confirmation dialog whose positive button is handled by
        // DialogClickHandler.
        if (LoginManager.isLoggedIn()) {
            val builder = AlertDialog.Builder(requireContext(), R.style.Theme_Galridor_Dialog_Alert)
            builder.setMessage(R.string.setting_setting_logout_dialog_msg)
            builder.setPositiveButton(R.string.common_popup_ok, DialogClickHandler(this, 1))
            // Cancel only dismisses the dialog and leaves the login state unchanged.
            builder.setNegativeButton(R.string.setting_setting_logout_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.show()
        } else {
            // Not logged in: the login page opens, and the etags that onFragmentResume sends on
            // return are prepared.
            val strEtagPageId =
                LFShared.instance?.getProperties("key_etag_page_id", "041") ?: "041"
            // Writing back the value just read stores "041" when nothing was stored yet, before
            // the login page opens.
            LFShared.instance?.setProperties("key_etag_page_id", strEtagPageId)
            WebViewFragment.gotoLoginPageAfterUrl(this, false, GalriDorData.Web.domain)
            LFShared.instance?.setProperties("key_etag_page_id", "041")
            // The page id read before the reset is used, so a stored "041" gives "041_A129_E004".
            var strEtag1Value = "${strEtagPageId}_A129_E004"
            LFShared.instance?.setProperties("key_etag1_value", strEtag1Value)
            LFShared.instance?.setProperties("key_etag2_value", "0")
            LFShared.instance?.setProperties("key_etag3_value", "0")
            LFShared.instance?.setProperties("key_etae4_value", "0")
            LFShared.instance?.setProperties(" key_menu_name", "설정")
        }
        // This runs in both branches right away, before the confirmation dialog is answered or the
        // login page returns.
        reloadSettings()
    }

    /**
     * A null message falls back to the generic unknown-message string.
     */
    fun showMessageToast(message: String?) {
        if (!isAliveFragment(this)) return
        ToastManager.show(
            requireContext(),
            message ?: getString(R.string.home_member_toast_wish_unknown_message)
        )
    }

    /**
     * The etag suffix shown here is the one the popup logs on close, so the open and close logs
     * pair up as links "1" and "2".
     */
    override fun marketingPushMoreButtonClick() {
        showNotificationInfoPopup(R.string.setting_setting_title_marketing, "A130_E391")
        sendEtagLog("A130_E391", "1")
    }

    /**
     * A logged-in member's choice goes to the management server and is then copied to BelnoVex.
     * A member who is not logged in sets it in BelnoVex only.
     */
    override fun marketingPushSwitchButtonClick(fNotif: Boolean, fMarketingNotif: Boolean) {
        if (LoginManager.isLoggedIn()) {

            // 관리서버
            showProgress()
            PushManager.getInstance()
                ?.requestSetMarketingYn(fMarketingNotif, object : PushManager.PushManagerServerListener {
                    override fun onServerPushYnResult(marketingPushYn: String?) {
                        hideProgress()
                        // A null or empty reply counts as failure, and BelnoVex is left
                        // unchanged.
                        if (isExist(marketingPushYn)) {
                            // A null listener means the BelnoVex result is not awaited here; the
                            // checkPushState call below performs the refresh.
                            BelnoVexApiManager.setPushSetting(fMarketingNotif, null)
                            // Only enabling marketing marks push as registered; disabling leaves
                            // that mark unchanged.
                            if (fMarketingNotif) {
                                PushUtil.setRegisteredPush(true)
                            }
                            showMarketingPushResultToast(fMarketingNotif)
                        } else {
                            if (isAliveFragment(this@SettingFragment)) {
                                ToastManager.show(
                                    requireContext(),
                                    getString(R.string.common_api_error)
                                )
                            }
                        }
                        // Re-reading the server state after success or failure lets the switch
                        // show the value the server actually holds.
                        checkPushState()
                    }
                })
        } else {

            // 핑거푸시
            showProgress()
            BelnoVexApiManager.setPushSetting(
                fMarketingNotif,
                object : BelnoVexApiManager.BelnoVexListener {
                    override fun onComplete() {
                        // If the fragment is gone, the progress indicator and the toast are
                        // skipped, but checkPushState still runs.
                        if (isAliveFragment(this@SettingFragment)) {
                            hideProgress()
                            showMarketingPushResultToast(fMarketingNotif)
                        }
                        checkPushState()
                    }

                    override fun onError() {
                        if (isAliveFragment(this@SettingFragment)) {
                            hideProgress()
                            ToastManager.show(
                                requireContext(),
                                getString(R.string.common_api_error)
                            )
                        }
                        checkPushState()
                    }
                })
        }
    }

    /**
     * The toast shows today's date formatted as yyyy.MM.dd in the Korean locale, together with the
     * allow or disallow text. Logging happens only while the fragment is alive, and it runs even
     * if the toast throws.
     */
    private fun showMarketingPushResultToast(fMarketingNotif: Boolean) {
        if (isAliveFragment(this@SettingFragment)) {
            val strMarketingNotify: String
            strMarketingNotify =
                if (fMarketingNotif) getString(R.string.setting_setting_msg_marketing_allow) else getString(
                    R.string.setting_setting_msg_marketing_not_allow
                )
            val strToastMessage =
                getString(
                    R.string.setting_setting_msg_toast_change_agreement,
                    SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date()),
                    strMarketingNotify
                )
            try {
                ToastManager.showAlignCenter(requireContext(), strToastMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val strEtagPageId =
                LFShared.instance?.getProperties("key_etag_page_id", "041") ?: "041"
            // With stored page id "041", etag1 is "041_A130_E389"; the value in the next line is
            // "1" for agree and "2" for decline.
            val strEtag1Value = "${strEtagPageId}_A130_E389"
            val strEtag2Value = if (fMarketingNotif) "1" else "2"
            mainActivity?.sendWiseLog(
                TargetPageManager.TargetPageType.SETTING.code,
                -1,
                -1L,
                -1,
                strEtag1Value,
                "0",
                strEtag2Value,
                "0"
            )
            // The page id is reset after use, so a page id set by an earlier screen applies to a
            // single log.
            LFShared.instance?.setProperties("key_etag_page_id", "041")
        }
    }

    /**
     * Uses the same toast pattern as the marketing result, with the night agreement string and no
     * etag log.
     */
    private fun showNightMarketingPushResultToast(fNightMarketingNotif: Boolean) {
        if (isAliveFragment(this@SettingFragment)) {
            val strMarketingNotify: String
            strMarketingNotify =
                if (fNightMarketingNotif) getString(R.string.setting_setting_msg_marketing_allow) else getString(
                    R.string.setting_setting_msg_marketing_not_allow
                )
            val strToastMessage =
                getString(
                    R.string.setting_setting_msg_toast_change_night_agreement,
                    SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date()),
                    strMarketingNotify
                )
            try {
                ToastManager.showAlignCenter(requireContext(), strToastMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the three titles below are supported. Any other id returns without showing a dialog.
     * Closing logs the given etag with link 2 (CLOSE); the more buttons log the same etag with 1
     * (OPEN) when opening.
     */
    fun showNotificationInfoPopup(messageResId: Int, strEtag1Value: String?) {
        // The layout is inflated before the id is checked, so an unsupported id returns after
        // inflating but before any dialog is created.
        val dialogView = SettingNotificationInfoPopupLayoutBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        dialogView.tvTitle.text = getString(messageResId)
        when (messageResId) {
            R.string.setting_setting_title_device_all -> {
                dialogView.tvDescription.text =
                    getString(R.string.setting_setting_msg_device_push_description)
            }

            R.string.setting_setting_title_marketing -> {
                dialogView.tvDescription.text =
                    getString(R.string.setting_setting_msg_marketing_description)
            }

            R.string.setting_setting_title_night_marketing -> {
                dialogView.tvDescription.text =
                    getString(R.string.setting_setting_msg_night_marketing_description)
            }

            else -> return
        }
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        )
        dialog.setContentView(dialogView.root)
        dialogView.btnClose.setOnClickListener(DialogValueClickListener(dialog, strEtag1Value, this))
        // The dialog is built even when the fragment has died, but it is shown only while the
        // fragment is alive.
        if (isAliveFragment(this)) dialog.show()
    }

    override fun nightMarketingPushMoreButtonClick() {
        // With a null etag, and no sendEtagLog call, this popup is neither logged on opening nor
        // given an etag on closing.
        showNotificationInfoPopup(R.string.setting_setting_title_night_marketing, null)
    }

    /**
     * Night marketing goes only to the management server; unlike the daytime switch, there is no
     * login check and no BelnoVex update.
     */
    override fun nightMarketingPushSwitchButtonClick(
        fNotif: Boolean,
        fNightMarketingNotif: Boolean
    ) {
        showProgress()
        PushManager.getInstance()
            ?.requestSetNightMarketingYn(fNightMarketingNotif, object : PushManager.PushManagerServerListener {
                override fun onServerPushYnResult(nightMarketingPushYn: String?) {
                    hideProgress()

                    // 관리서버
                    if (isExist(nightMarketingPushYn)) {
                        // As with daytime marketing, only enabling marks push as registered.
                        if (fNightMarketingNotif) {
                            PushUtil.setRegisteredPush(true)
                        }
                        showNightMarketingPushResultToast(fNightMarketingNotif)
                    } else {
                        if (isAliveFragment(this@SettingFragment)) {
                            ToastManager.show(
                                requireContext(),
                                getString(R.string.common_api_error)
                            )
                        }
                    }
                    checkPushState()
                }
            })
    }

    override fun devicePushMoreButtonClick() {
        showNotificationInfoPopup(R.string.setting_setting_title_device_all, "A130_E510")
        sendEtagLog("A130_E510", "1")
    }

    override fun devicePushOnOffButtonClick(onOrOff: String?) {
        // The text is matched case-insensitively, and null counts as off. For example, "off" or
        // null opens the system notification settings, while "ON" shows the info dialog.
        val dialogSetting = (onOrOff?.contains("OFF", true) ?: true)

        if (isAliveFragment(this@SettingFragment)) {
            if (dialogSetting) {
                PushUtil.moveToNotificationPageOfSettings(requireContext())
            } else {
                val dialogView = Normal2button3linesPopupLayoutBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    null, false
                )
                val dialog = Dialog(
                    requireContext(),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                )
                dialog.setContentView(dialogView.root)
                dialogView.tvDescription1.text =
                    getString(R.string.setting_setting_dialog_notification_not_allow_desc1)
                dialogView.tvDescription2.text =
                    getString(R.string.setting_setting_dialog_notification_not_allow_desc2)
                dialogView.tvDescription3.text =
                    getString(R.string.setting_setting_dialog_notification_not_allow_desc3)
                // The OK button is hidden, so the close button is the only way out of this dialog.
                dialogView.btnOk.gone()
                dialogView.btnClose.setOnClickListener(DialogActionClickListener(dialog, this, 1))
                if (isAliveFragment(this)) dialog.show()
            }
        }
        // This etag is sent for both branches, and it is also sent when the fragment is no longer
        // alive.
        sendEtagLog("A130_E511", "1")
    }

    override fun setOpenLicense(openLicense: Boolean) {
        openLicenseFlag = openLicense
    }

    /**
     * The saved flag is written before anything else, so the per-member preference changes even
     * when the later steps do not complete.
     */
    override fun biometricSwitchButtonClick(isOn: Boolean) {
        if (isOn) {
            setBiometricSaved(true)
            // Only integrated members can register; other members get the flag reverted and a
            // reload so the switch turns back off.
            if (LoginManager.getInstance()?.isIntegratedMember() == true) {
                // mainActivity is force-unwrapped, so this throws if the fragment has no main
                // activity.
                BioAuthManager.runBioAuth(mainActivity!!, ActionCallback(this, 2))
            } else {
                val message = getString(R.string.biometric_register_fail_no_mcs_login)
                showBiometricDialog(message, null)
                setBiometricSaved(false)
                reloadSettings()
            }
        } else {
            // Turning biometrics off clears the local flag before the server deletion request is
            // sent; the rows reload from the Repository callback.
            setBiometricSaved(false)
            Repository.send(
                Repository.API.DEL_BIOMETRIC,
                ReqDelBiometrics(AppUtil.authGUID),
                { reloadSettings() }
            )
        }
    }

    override fun biometricMoreButtonClick() {
        val dialogView = SettingBiometricInfoPopupLayoutBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        )
        dialog.setContentView(dialogView.root)
        // The close button goes through DialogActionClickListener with this fragment and 0, while
        // the device-push dialog passes 1.
        dialogView.btnClose.setOnClickListener(DialogActionClickListener(dialog, this, 0))
        if (isAliveFragment(this)) dialog.show()
    }

    /**
     * 회원별 생체인증 사용 여부를 저장한다.
     */
    fun setBiometricSaved(value: Boolean) {
        // The key is the prefix followed by the member's userId; for example, user "abc" gives
        // "KEY_SAVED_USE_BIO_PREFIX_abc". getInstance()!! throws when LoginManager returns no
        // instance.
        LFShared.instance?.setBoolean(
            "KEY_SAVED_USE_BIO_PREFIX_" + LoginManager.getInstance()!!.member?.userId,
            value
        )
    }

    /**
     * Network and EventBus callbacks call this from anywhere. The coroutine runs on
     * lifecycleScope, which is cancelled when the fragment is destroyed. Every row refresh on this
     * screen goes through this method.
     */
    fun reloadSettings() {
        try {
            lifecycleScope.launch { notifyAdapterChangedSuspend(this@SettingFragment) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored page id and extraEtag are joined with an underscore, so "041" and "A130_E510"
     * give "041_A130_E510". Unlike the result toasts, this method leaves the stored page id
     * unchanged.
     */
    fun sendEtagLog(extraEtag: String, link: String) {
        var prevPageId = LFShared.instance
            ?.getProperties("key_etag_page_id", "041")
            ?: "041"

        val eTag1Value = "${prevPageId}_${extraEtag}"
        // link is passed in the same argument slot that showMarketingPushResultToast uses for its
        // agree or decline value.
        mainActivity?.sendWiseLog(
            TargetPageManager.TargetPageType.SETTING.code,
            -1,
            -1L,
            -1,
            eTag1Value,
            "0",
            link,
            "0"
        )
    }


    /**
     * Builds the same date and agreement toast as showMarketingPushResultToast, but from
     * push_setting_desc_change_consent and without any etag log.
     */
    fun showMarketingToast(fMarketingNotif: Boolean) {
        if (!isAliveFragment(this@SettingFragment)) {
            return
        }
        val agree =
            if (fMarketingNotif) getString(R.string.setting_setting_msg_marketing_allow) else getString(
                R.string.setting_setting_msg_marketing_not_allow
            )
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA)
        val dateString = format.format(Date())
        val toastMessage =
            getString(R.string.push_setting_desc_change_consent, dateString, agree)
        try {
            ToastManager.showAlignCenter(requireContext(), toastMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * OPEN and CLOSE are the link values that the popups send with their etags.
     */
    companion object {
        const val OPEN: String = "1"
        const val CLOSE: String = "2"
        const val SETTING: String = "3"

        /**
         * Every call pushes a new instance through the caller's navigate.
         */
        fun start(fragment: BaseFragment) {
            fragment.navigate(SettingFragment())
        }
    }

}
