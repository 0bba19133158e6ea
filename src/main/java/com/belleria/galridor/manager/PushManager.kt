/*
 * Coordinates push-notification consent. It registers the device and the marketing flag with
 * BelnoVexApiManager, and it launches server agreement requests on the application-wide coroutine
 * scope. It also shows the member and device consent dialogs, which record when to ask again
 * through PushUtil and log each impression and button press through sendWiseLog. On a member Yes
 * the dialog chains into requestSetMarketingYn, whose listener picks between the permission and
 * toast coroutines, both given this instance.
 */
package com.belleria.galridor.manager

import app.splash.pushPermissionCoroutine
import app.splash.pushToastCoroutine
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.dialog.ICustomDialogListener
import com.belleria.galridor.library.dialog.TwoButtonDialog
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.TargetPageManager.TargetPageType
import com.belleria.galridor.view.activity.BaseActivity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PushManager private constructor() {
    companion object {

        /**
         * The custom getter creates the instance on first read and returns the same object
         * afterwards; renaming the getter to instance() keeps it from clashing with the
         * getInstance() function below.
         */
        @get:JvmName("instance")
        var instance: PushManager? = null
            get() {
                if (field == null)
                    field = PushManager()
                return field
            }

        @JvmStatic
        fun getInstance() = instance

        const val APP_GB_VALUE ="J"
    }

    /**
     * The marketing flag is applied only inside setDevice's onComplete, so the push setting is
     * sent only after device registration succeeds.
     */
    fun requestInitPush(isMarketingAgreed: Boolean) {
        LogUtil.i("BelnoVex", "requestInitPush() : $isMarketingAgreed")
        // The receive timestamp is stored before any network call and stored again once the push
        // setting succeeds, so it reflects the latest attempt even if a later step fails.
        LFShared.getInstance()?.setString("KEY_TIME_PUSH_RECEIVE", System.currentTimeMillis().toString())
        //핑거푸시 setDevice
        BelnoVexApiManager.setDevice(object : BelnoVexApiManager.BelnoVexListener {
            override fun onComplete() {
                LogUtil.i("BelnoVex", "requestInitPush() setPushSetting onComplete")
                //핑거푸시 setPushSetting
                BelnoVexApiManager.setPushSetting(isMarketingAgreed, object : BelnoVexApiManager.BelnoVexListener {
                    override fun onComplete() {
                        LFShared.getInstance()?.setBoolean("SHOW_AGREE_PUSH_DIALOG", false)
                        LFShared.getInstance()?.setString("KEY_TIME_PUSH_RECEIVE", System.currentTimeMillis().toString())
                    }

                    // A failed push setting leaves both stored values as they were.
                    override fun onError() {

                    }
                })
                // Runs right after setPushSetting is started, without waiting for its result.
                BelnoVexApiManager.setIdentityByADID()
            }

            // A failed device registration is only logged; the push setting is not attempted.
            override fun onError() {
                LogUtil.i("BelnoVex", "requestInitPush() setPushSetting onError")
            }
        })
    }

     /**
      * Each request method launches its work on the application-wide scope, so the work outlives
      * the calling screen, and the call returns at once with the result arriving through the
      * listeners.
      */
     fun requestGetMarketingYn(pushManagerServerListener: PushManagerServerListener? = null, belnoVexListener: BelnoVexApiManager.BelnoVexListener? = null) {
        GalriDorApplication.lifecycleScope.launch { PushAgreementFetcher(belnoVexListener, pushManagerServerListener).fetch() }
    }

     fun requestSetMarketingYn(isAgree: Boolean, pushManagerServerListener: PushManagerServerListener?) {
        GalriDorApplication.lifecycleScope.launch { PushAgreementSetter(isAgree, pushManagerServerListener).setAgreement() }
    }
     fun requestSetNightMarketingYn(isAgree: Boolean, pushManagerServerListener: PushManagerServerListener?) {
        GalriDorApplication.lifecycleScope.launch { NightPushAgreementSetter(isAgree, pushManagerServerListener).setAgreement() }
     }


     fun showPopupForAllowPushForMember(activity: BaseActivity?) { //회원 푸시 수신 동의
        if (!isAliveActivity(activity)) return
        activity!!

        val onDialogListener = object : ICustomDialogListener {
            override fun onNo() {
                // No delays the next prompt with 7, while the Yes path and both device-dialog
                // buttons use 1.
                PushUtil.updateTimeForAskAboutAllowReceivingPushFromNow(7)
                activity.sendWiseLog(TargetPageType.POPUP_PUSH_ALLOW.code, -1, -1, -1, "121_A001_E514", "0", "0", "0")
            }

            override fun onYes() {
                // The server request is asynchronous, so the Yes log below is sent before this
                // listener runs.
                requestSetMarketingYn(true, object : PushManagerServerListener {
                    override fun onServerPushYnResult(result: String?) {
                        // When result.isExist() holds, push is marked registered locally and the
                        // permission coroutine runs; otherwise the toast coroutine runs.
                        if (result.isExist())
                        {
                            PushUtil.setRegisteredPush(true)
                            // Mirrors the agreement to BelnoVex; the null listener means its
                            // outcome is not observed.
                            BelnoVexApiManager.setPushSetting(true, null)
                            GalriDorApplication.lifecycleScope.launch { pushPermissionCoroutine(this@PushManager, activity) }
                        }
                        else
                            { GalriDorApplication.lifecycleScope.launch { pushToastCoroutine(this@PushManager, activity) } }
                        // Runs after either branch, so any server answer sets the next prompt with
                        // 1.
                        PushUtil.updateTimeForAskAboutAllowReceivingPushFromNow(1)
                    }
                })

                activity.sendWiseLog(TargetPageType.POPUP_PUSH_ALLOW.code, -1, -1, -1, "121_A001_E513", "0", "0", "0")
            }
        }
        TwoButtonDialog(activity, R.layout.popup_push_allow_for_member, onDialogListener).show()

        // The impression is logged once show() returns, whichever button is later pressed.
        activity.sendWiseLog(TargetPageType.POPUP_PUSH_ALLOW, -1)
    }


     fun showPopupForAllowDevicePush(activity: BaseActivity) { //단말 푸시 수신 동의
        if (!isAliveActivity(activity)) return

        TwoButtonDialog(
            activity, R.layout.popup_push_allow_for_device,
            object : ICustomDialogListener {
                override fun onNo() {
                    PushUtil.updateTimeForAskAboutAllowReceivingPushFromNow(1)
                    activity.sendWiseLog(TargetPageType.POPUP_PUSH_ALLOW_FOR_DEVICE.code, -1, -1, -1, "122_A001_E512", "0", "0", "0")
                }

                override fun onYes() {
                    // Checked again because the button may be pressed after the activity has gone
                    // away; the delay and the log still run in that case.
                    if (isAliveActivity(activity)) {
                        PushUtil.moveToNotificationPageOfSettings(activity)
                    }
                    PushUtil.updateTimeForAskAboutAllowReceivingPushFromNow(1)
                    activity.sendWiseLog(TargetPageType.POPUP_PUSH_ALLOW_FOR_DEVICE.code, -1, -1, -1, "122_A001_E513", "0", "0", "0")
                }
            } ).show()

        activity.sendWiseLog(TargetPageType.POPUP_PUSH_ALLOW_FOR_DEVICE, -1)
    }

    // Shows whether the push agreement was registered, with today's date on success
    internal fun showToastRegisteredPushResult(activity: BaseActivity?, isRegistered: Boolean) {
        if (activity != null) {
            if (isRegistered) {
                val message = activity.getString(
                    R.string.push_registered_message,
                    SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date()),
                    activity.getString(R.string.push_registered_type)
                )
                ToastManager.show(activity, message)
            } else {
                ToastManager.show(activity, activity.getString(R.string.push_register_failed_message))
            }
        }
    }

    /**
     * Result callback for agreement requests; the result may be null.
     */
    interface PushManagerServerListener {
        fun onServerPushYnResult(result: String?)
    }
}
