/*
 * Picks which startup popup the splash screen shows and builds it: a forced update, a recommended
 * update, a personal-info consent dialog, or a push-consent request that is handed back to the
 * caller. Setting the server versions compares them with the app and stores show flags in
 * LFShared. getShowPopupIndex reads those flags in a fixed priority, and showInitPopup turns the
 * chosen index into a dialog, shows it and sends view statistics. Dialog buttons write completion
 * flags back and tell the PopupEventListener whether any popup is still pending. A
 * recommended-update cancel can chain on to the next popup, and the shared instance keeps
 * normalUpdateDialog and isNormalPopupShowed between calls.
 */
package com.belleria.galridor.manager

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.splash.ExitAfterJobLambda
import app.splash.PopupConfirmClickListener
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.TagClickableSpan
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.dialog.ICustomDialogListener
import com.belleria.galridor.library.dialog.VersionUpdateDialog
import com.belleria.galridor.view.activity.BaseInitializeActivity
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupPersonalAgreeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getInstance, or from whatever is passed
 * to setInstance.
 */
class SplashPopupManager private constructor() {
    /**
     * The popupInfo values passed to these callbacks are the index constants in the companion,
     * such as NORMAL_UPGRADE.
     */
    interface PopupEventListener {
        /**
         * isEnd is true when getShowPopupIndex returns -1 after this popup's flag was written,
         * meaning no further startup popup is due.
         */
        fun onOkEvent(popupInfo: Int, isEnd: Boolean)

        fun onCancelEvent(popupInfo: Int, isEnd: Boolean)

        fun onLinkClickEvent(
            popupInfo: Int,
            url: String?,
        )

        /**
         * Called for the three push-consent indexes, whose UI the caller builds itself; no dialog
         * is created here.
         */
        fun onNeedCustomPopup(popupInfo: Int)
    }

    /**
     * Holds the recommended-update dialog so a new one can dismiss the old, and so its own button
     * handlers can dismiss it and clear the reference.
     */
    var normalUpdateDialog: VersionUpdateDialog? = null

    /**
     * The three backing fields cache values in memory; the getters below fall back to persisted or
     * computed values whenever a cache fails isExist.
     */
    private var _requiredVersion: String? = null
    private var _finalVersion: String? = null
    private var _currentAppVersion: String? = null
    /**
     * Becomes true as a side effect of getShowPopupIndex picking NORMAL_UPGRADE; showInitPopup
     * passes its negation as showAnotherPopup.
     */
    var isNormalPopupShowed = false

    var currentAppVersion: String?
        get() {
            if (_currentAppVersion.isExist()) return _currentAppVersion
            // Filled lazily from AppUtil on first read, unless a setter already stored a value
            // that passes isExist.
            _currentAppVersion = AppUtil.applicationVersionName
            return _currentAppVersion
        }
        set(version) {
            _currentAppVersion = version
        }

    var requiredVersion: String?
        get() {
            // Reads the last stored server version when memory holds nothing, so it survives a new
            // process.
            if (_requiredVersion.isExist()) return _requiredVersion
            _requiredVersion = LFShared.getInstance()?.getString("KEY_SERVER_REQUIRED_VERSION", null)
            return _requiredVersion
        }
        set(version) {
            // The value is persisted before the comparison, so it stays stored even if
            // checkVersion throws.
            LFShared.getInstance()?.setString("KEY_SERVER_REQUIRED_VERSION", version)
            _requiredVersion = version

            try {
                // A checkVersion result of 1 arms the forced-update flag; any other result clears
                // it. If it throws, the exception is printed and the flag keeps its earlier value.
                if (AppUtil.checkVersion(version) == 1) {
                    LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO1", POPUP_NEED_SHOW)
                } else {
                    LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO1", POPUP_NONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    var finalVersion: String?
        get() {
            if (_finalVersion.isExist()) return _finalVersion
            _finalVersion = LFShared.getInstance()?.getString("KEY_SERVER_FINAL_VERSION", null)
            return _finalVersion
        }
        set(version) {
            // Same pattern as requiredVersion, but it drives KEY_SHOW_POPUP_INFO2, the flag for
            // the recommended update.
            LFShared.getInstance()?.setString("KEY_SERVER_FINAL_VERSION", version)
            _finalVersion = version

            try {
                if (AppUtil.checkVersion(version) == 1) {
                    LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO2", POPUP_NEED_SHOW)
                } else {
                    LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO2", POPUP_NONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    // 강제 업데이트 팝업 생성
    fun getForcedUpdatePopup(activity: BaseInitializeActivity): VersionUpdateDialog {
        // Builds the non-dismissable forced-update dialog; the second argument true marks it
        // forced, and the message is null.
        return VersionUpdateDialog(
            activity,
            true,
            null,
            object : ICustomDialogListener {
                override fun onYes() {
                    CommUtil.sendToMarket(activity)
                    // Saves the pending push link and the current time, so the link can be picked
                    // up after the user returns from the store.
                    if (GalriDorApplication.getInstance()?.pushAppLink.isExist()) {
                        LFShared.getInstance()
                            ?.setString(
                                "KEY_UPDATE_PUSH_URL",
                                GalriDorApplication.getInstance()?.pushAppLink,
                            )
                        LFShared.getInstance()?.setLong("KEY_UPDATE_PUSH_TIME", System.currentTimeMillis())
                    }

                    // The tracker runs on an IO scope that is not tied to the activity, and its
                    // Job is handed to ExitAfterJobLambda on the activity's lifecycleScope.
                    val trackerJob =
                        CoroutineScope(Dispatchers.IO).launch {
                            ForceUpdateAlertTracker().track()
                        }
                    // 통계 전송 작업이 끝날 때까지 대기
                    activity.lifecycleScope.launch {
                        ExitAfterJobLambda(trackerJob)
                    }
                }

                // Declining a forced update does nothing here.
                override fun onNo() {
                }
            },
        )
    }

    // 일반 업데이트 팝업 생성
    fun getNormalUpdatePopup(
        activity: BaseInitializeActivity,
        listener: PopupEventListener?,
        popupMessage: String? = null,
        showAnotherPopup: Boolean = false
    ): VersionUpdateDialog {
        // Dismisses any earlier recommended-update dialog before replacing it. An exception from
        // the dismiss is only printed, and the reference is cleared either way.
        if (normalUpdateDialog != null) {
            try {
                if (normalUpdateDialog!!.isShowing()) {
                    normalUpdateDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            normalUpdateDialog = null
        }
        normalUpdateDialog =
            VersionUpdateDialog(
                activity,
                false,
                popupMessage,
                object : ICustomDialogListener {
                    override fun onYes() {
                        CommUtil.sendToMarket(activity)

                        // Accepting marks the recommended popup completed, so
                        // needShowPopup(NORMAL_UPGRADE) is false from now on. It also stores a
                        // "version::millis" stamp, for example "2.1.0::123456".
                        LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO2", POPUP_COMPLETED)
                        LFShared.getInstance()
                            ?.setString(
                                "KEY_NORMAL_UPDATE_POPUP_VIEW_TIME",
                                """$finalVersion::${System.currentTimeMillis()}""",
                            )

                        if (GalriDorApplication.getInstance()?.pushAppLink.isExist()) {
                            LFShared.getInstance()
                                ?.setString(
                                    "KEY_UPDATE_PUSH_URL",
                                    GalriDorApplication.getInstance()?.pushAppLink,
                                )
                            LFShared.getInstance()?.setLong("KEY_UPDATE_PUSH_TIME", System.currentTimeMillis())
                        }

                        try {
                            normalUpdateDialog?.dismiss()

                            // Click statistics are sent on an IO scope, so the button handler does
                            // not wait for the network.
                            CoroutineScope(Dispatchers.IO).launch {
                                sendRecommendAlertClick9303Statistics()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        normalUpdateDialog = null
                        // isEnd is computed after INFO2 was set to COMPLETED, so it reflects only
                        // the popups that are still pending.
                        listener?.onOkEvent(
                            SplashPopupManager.NORMAL_UPGRADE, getShowPopupIndex() == -1
                        )
                    }

                    override fun onNo() {
                        // Cancelling also marks the popup completed and stamps the time, the same
                        // as accepting; only the statistics call and the listener method differ.
                        LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO2", POPUP_COMPLETED)
                        LFShared.getInstance()
                            ?.setString(
                                "KEY_NORMAL_UPDATE_POPUP_VIEW_TIME",
                                """$finalVersion::${System.currentTimeMillis()}""",
                            )

                        try {
                            normalUpdateDialog?.dismiss()

                            CoroutineScope(Dispatchers.IO).launch {
                                sendRecommendAlertClick9304Statistics()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        normalUpdateDialog = null
                        val isEnd = getShowPopupIndex() == -1
                        listener?.onCancelEvent(NORMAL_UPGRADE, isEnd)
                        // Chains straight to the next pending popup only when the caller asked for
                        // it and one remains. With a fresh index from getShowPopupIndex,
                        // showAnotherPopup is false, because that call set isNormalPopupShowed
                        // first.
                        if (showAnotherPopup && !isEnd) {
                            showInitPopup(activity, listener = listener, popupInfo = getShowPopupIndex())
                        }
                    }
                },
            )
        return normalUpdateDialog!!
    }

    // 인트로 내부 오류 팝업
    fun getIntroServerErrorPopup(
        activity: BaseInitializeActivity,
        message: String,
    ): AlertDialog {
        // The button labelled retry finishes the activity, while the close button passes no
        // listener.
        return CommUtil.getDefaultAlertDialog(
            activity,
            message,
            activity.getString(R.string.common_retry),
            {
                activity.finish()
            },
            activity.getString(R.string.common_close_popup),
            // AlertDialog buttons dismiss the dialog themselves.
            null,
            false,
        )!!
    }

    // 인트로 내부 오류 팝업
    fun getErrorLinkToWebPopup(
        activity: BaseInitializeActivity,
        message: String? = null
    ): AlertDialog {
        return CommUtil.getDefaultAlertDialog(
            activity,
            message ?: activity.getString(R.string.splash_error_with_web),
            activity.getString(R.string.common_ok),
            {
                // initializeId is bumped before moving to the web version of the app.
                GalriDorApplication.getInstance()?.initializeId++
                activity.moveToAppByWeb()
            },
            null,
            null,
            false,
        )!!
    }

    // 사용자 정보 수신 동의 팝업
    fun getPersonInfoAgreePopup(
        activity: BaseInitializeActivity,
        listener: PopupEventListener?
    ): AlertDialog? {
        // create view
        val dialogBinding = DataBindingUtil.inflate<PopupPersonalAgreeBinding>(
            LayoutInflater.from(activity),
            R.layout.popup_personal_agree,
            null,
            false,
        )

        // link click event
        dialogBinding.messageText.movementMethod = LinkMovementMethod.getInstance()
        // the message was left empty, and the link span (10..15) then threw: the text marks "개인정보" there
        val ssb = SpannableString("혜택 안내를 위한 개인정보 수신에 동의해 주세요.")
        // The span colour, and the size taken from the message view, make the marked words look
        // like the surrounding text.
        val color = Color.BLACK
        // The click listener is empty, so touching the marked words triggers no action of its own.
        val onClickListener: TagClickableSpan.OnTextClickListener =
            object : TagClickableSpan.OnTextClickListener {
                override fun onClick(
                    tagText: String,
                    tagId: Int,
                ) {
                }
            }
        val textSize = dialogBinding.messageText.textSize
        // The start and end indexes of setSpan are end-exclusive offsets into the message.
        // Positions 10 through 14 are marked, and the end must not exceed the text length, so a
        // different message needs new indexes.
        ssb.setSpan(
            TagClickableSpan(
                "",
                0,
                color,
                textSize,
                true,
            ).apply { this.onClickListener = onClickListener },
            10,
            15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        dialogBinding.messageText.setText(ssb)

        // make dialog
        val popup =
            AlertDialog.Builder(
                activity,
                R.style.GalriDorTheme_Dialog_Alert,
            ).setTitle("개인정보수신동의")
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.common_ok, PopupConfirmClickListener(this, listener, activity))
                .setNegativeButton(
                    R.string.common_cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    },
                )
                .create()
        // The user has to press a button; the back key and outside touches do not close this
        // dialog.
        popup.setCancelable(false)
        // The buttons are coloured inside the show listener because AlertDialog.getButton returns
        // buttons only once the dialog has been shown.
        popup.setOnShowListener(
            DialogInterface.OnShowListener {
                popup.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.BLACK)
                popup.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.BLACK)
            },
        )

        return popup
    }

    // 초기화 팝업 보이는지 여부에 따른 팝업 검사
    fun getShowPopupIndex(): Int {
        // The priority order is forced update, recommended update, then personal-info consent, and
        // then, only for users who are not logged in, the three push-consent checks. The first
        // match wins, and -1 means nothing is due. Example: with INFO1 at NONE and INFO2 at
        // NEED_SHOW, this returns NORMAL_UPGRADE (2) and sets isNormalPopupShowed.
        return if (needShowPopup(POPUP_NEED_SHOW)) {
            POPUP_NEED_SHOW
        } else if (needShowPopup(NORMAL_UPGRADE)) {
            isNormalPopupShowed = true
            NORMAL_UPGRADE
        } else if (needShowPopup(PERSONAL_INFO_AGREE)) {
            PERSONAL_INFO_AGREE
        } else if (!LoginManager.isLoggedIn()) {
            if (needShowPopup(PUSH_RECEIVE_AGREE_FIRST)) {
                PUSH_RECEIVE_AGREE_FIRST
            } else if (needShowPopup(PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO)) {
                PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO
            } else if (needShowPopup(PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO)) {
                PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO
            } else {
                -1
            }
        } else {
            -1
        }
    }

    /**
     * The popupIndex is one of the index constants. Unknown indexes, including -1, match no branch
     * and return false.
     */
    fun needShowPopup(popupIndex: Int): Boolean {
        var result = false
        when (popupIndex) {
            POPUP_NEED_SHOW -> {
                val flag = LFShared.getInstance()?.getInt("KEY_SHOW_POPUP_INFO1", POPUP_NONE)
                if (flag == POPUP_NEED_SHOW) {
                    result = true
                }
            }

            NORMAL_UPGRADE -> {
                val flag = LFShared.getInstance()?.getInt("KEY_SHOW_POPUP_INFO2", POPUP_NONE)
                if (flag == POPUP_NEED_SHOW) {
                    result = true
                }
            }

            PERSONAL_INFO_AGREE -> {
                // Needs a logged-in user and a stored INFO3 that differs from NEED_SHOW. The
                // default is NEED_SHOW, so an unset key gives false.
                if (LoginManager.isLoggedIn() &&
                    LFShared.getInstance()?.getInt("KEY_SHOW_POPUP_INFO3", POPUP_NEED_SHOW) != POPUP_NEED_SHOW
                ) {
                    result = true
                }
            }

            PUSH_RECEIVE_AGREE_FIRST -> {
                // Defaults to true when the key is unset or LFShared has no instance, so a first
                // run asks for push consent.
                result = LFShared.getInstance()?.getBoolean("SHOW_AGREE_PUSH_DIALOG", true) ?: true
            }

            PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO -> {
                // The two 30-day checks split on isRegisteredPush: unregistered users get the
                // PUSH_NO popup, while registered users get the MARKETING_NO popup only when
                // isOnPushOfNotMember is false.
                if (PushUtil.isPastMonthFromPushSetting() && !PushUtil.isRegisteredPush()) result = true
            }

            PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO -> {
                if (PushUtil.isPastMonthFromPushSetting() && PushUtil.isRegisteredPush()) {
                    if (!PushUtil.isOnPushOfNotMember()) result = true
                }
            }
        }

        return result
    }

    fun showInitPopup(
        activity: BaseInitializeActivity,
        listener: PopupEventListener? = null,
    ): Int {
        // Chooses the next popup from the stored flags and shows it, with no custom message.
        return showInitPopup(activity, null, listener, getShowPopupIndex())
    }

    fun showInitPopup(
        activity: BaseInitializeActivity,
        popupMessage: String? = null,
        listener: PopupEventListener?,
        popupInfo: Int
    ): Int {
        // The return value is popupInfo when a dialog was built and shown, or when a push-consent
        // index was handed to the listener; it is -1 for -1 or any unhandled index.
        var dialog: Dialog? = null

        when (popupInfo) {
            // POPUP_NEED_SHOW equals FORCED_UPGRADE (1), so this branch is the forced update.
            POPUP_NEED_SHOW -> {
                dialog = getForcedUpdatePopup(activity)

                // The view-statistics map is filled on the calling thread and sent on IO.
                val params = HashMap<String?, String?>()
                AnalyticsManager.getInstance()
                    ?.putStatisticsViewHashMap(params, TargetPageManager.TargetPageType.UPDATE_FORCE_ALERT.code)
                CoroutineScope(Dispatchers.IO).launch {
                    sendViewInfoStatistics(params)
                }
            }
            NORMAL_UPGRADE -> {
                // showAnotherPopup is true only when isNormalPopupShowed is still false, that is,
                // when getShowPopupIndex has not yet picked the recommended update.
                dialog =
                    getNormalUpdatePopup(activity, listener, popupMessage, !isNormalPopupShowed)

                val params = HashMap<String?, String?>()
                AnalyticsManager.getInstance()
                    ?.putStatisticsViewHashMap(
                        params,
                        TargetPageManager.TargetPageType.UPDATE_RECOMMEND_ALERT.code
                    )
                CoroutineScope(Dispatchers.IO).launch {
                    sendViewInfoStatistics(params)
                }
            }
            PERSONAL_INFO_AGREE -> {
                // 개인 정보 동의 팝업
                dialog = getPersonInfoAgreePopup(activity, listener)
            }
            PUSH_RECEIVE_AGREE_FIRST,
            PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO,
            PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO -> {
                // push 수신
                listener?.onNeedCustomPopup(popupInfo)
                // Returns before show(), because the listener owns these popups.
                return popupInfo
            }
        }

        // getPersonInfoAgreePopup is declared nullable, so show() is skipped, and -1 returned, if
        // it ever gives null.
        dialog?.show()
        return if (dialog != null) {
            popupInfo
        } else {
            -1
        }
    }

    companion object {
        /**
         * The instance is built lazily on the first getInstance call, and setInstance may replace
         * it or set it to null. After null, the next getInstance builds a fresh manager with empty
         * caches and state.
         */
        private var instance: SplashPopupManager? = null

        fun getInstance(): SplashPopupManager? {
            if (instance == null) {
                instance = SplashPopupManager()
            }
            return instance
        }

        fun setInstance(manager: SplashPopupManager?) {
            instance = manager
        }

        /**
         * The PopupConfirmClickListener and the writer of KEY_SHOW_POPUP_INFO3 sit outside this
         * class, so this constant's use cannot be traced from here.
         */
        const val PERSONAL_INFO_VERSION = 1

        /**
         * These three values are the states stored under the KEY_SHOW_POPUP_INFO keys: none, needs
         * showing, and completed.
         */
        const val POPUP_NONE = 0
        const val POPUP_NEED_SHOW = 1
        const val POPUP_COMPLETED = 2

        /**
         * The popup indexes reuse the state numbers, so FORCED_UPGRADE is 1 and NORMAL_UPGRADE is
         * 2. Branches written against POPUP_NEED_SHOW therefore also match FORCED_UPGRADE.
         */
        const val FORCED_UPGRADE =
            POPUP_NEED_SHOW // 강제 업데이트 팝업

        const val NORMAL_UPGRADE =
            POPUP_COMPLETED // 일반 업데이트 팝업

        const val PERSONAL_INFO_AGREE =
            3 // 개인정보 사용 동의

        /**
         * Together with the two 30-day indexes below, this value is matched in showInitPopup and
         * sent to onNeedCustomPopup.
         */
        const val PUSH_RECEIVE_AGREE_FIRST = 4

        // 비회원일 경우만
        const val PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO = 5

        // 비회원일 경우만
        const val PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO = 6
    }
}
