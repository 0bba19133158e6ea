/*
 * Forwards device, identity, push-permission and push-open events to the BelnoVex SDK singleton
 * and reduces its string result codes to a plain complete/error listener. setIdentityByADID
 * fetches the advertising id on IO coroutines and passes it to setIdentity, which may first run
 * setDevice and then registers the id whatever that call returned. setPushSetting starts two SDK
 * calls at once and uses the shared flags pushAlive and advertisePushEnable so that success is
 * reported only after both have succeeded. getDevice and setPushSetting also store the resulting
 * advertising consent in PushUtil, split by login state, and checkPush(Bundle) cleans up the
 * payload before the string overload reports it.
 */
package com.belleria.galridor.library.belnovex

import android.content.Context
import android.os.Bundle
import com.belnovex.android.BelnoVexManager
import com.belnovex.android.NetworkUtility
import com.belnovex.android.dataset.DeviceInfo
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.urlDecode
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * Wraps the BelnoVex SDK calls. Every public call returns without doing anything while the
 * application context is unavailable.
 */
object BelnoVexApiManager {
    const val TAG = "BelnoVex"
    /**
     * Compared case-insensitively against the device's AD_ACTIVITY value in getDevice; a match
     * means advertising push is on, and anything else, including null, means off.
     */
    const val SETTING_ADD_AGREE = "A"
    /**
     * An error reply with this code from either push-enable call in setPushSetting is handled
     * exactly like onComplete (compared ignoring case).
     */
    const val DUPLICATED_SUCCESS_CODE = "201"
    /**
     * Error code from setDevice that is still reported to the listener as onComplete.
     */
    const val REGISTERED_SUCCESS_CODE = "504"

    /**
     * Both flags are reset to false at the start of setPushSetting and set to true by the matching
     * SDK callback, and each callback checks the other flag, so the listener completes only on the
     * second of the two successes.
     */
    private var pushAlive = false
    private var advertisePushEnable = false
    fun setPushAliveSetting(setVal: Boolean) {
        pushAlive = setVal
    }

    fun setAdvertisePushEnableSetting(setVal: Boolean) {
        advertisePushEnable = setVal
    }

    fun isPushAliveSetting(): Boolean {
        return pushAlive
    }

    fun isAdvertisePushEnableSetting(): Boolean {
        return advertisePushEnable
    }

    private fun getAppContext(): Context? {
        return GalriDorApplication.instance?.applicationContext
    }

    /**
     * A null listener means results are only logged. An exception thrown while starting the SDK
     * call is printed, and the listener is never told.
     */
    fun setDevice(listener: BelnoVexListener?) {
        val context = getAppContext() ?: return
        try {
            BelnoVexManager.getInstance(context).setDevice(object : NetworkUtility.ObjectListener {
                override fun onComplete(code: String?, message: String?, obj: JSONObject?) {
                    LogUtil.i(TAG, "setDevice onComplete() code : $code, message : $message")
                    if (listener != null) {
                        listener.onComplete()
                    }
                }

                override fun onError(code: String?, message: String?) {
                    LogUtil.i(TAG, "setDevice onError() code : $code, message : $message")
                    // an already registered device counts as success
                    if (code == REGISTERED_SUCCESS_CODE) {
                        if (listener != null) {
                            listener.onComplete()
                        }
                    } else {
                        if (listener != null) {
                            listener.onError()
                        }
                    }

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two unrelated IO-scope coroutines: the second suspends on the first's Deferred and passes
     * the second element of the returned pair, so a null result leads setIdentity to return
     * without doing anything.
     */
    fun setIdentityByADID(needToCallSetDevice: Boolean = true) {
        // fetch the advertising id off the main thread, then register it as identity
        val deferred = CoroutineScope(Dispatchers.IO).async {
            AdIdUtil.getAdIdInfo()
        }
        CoroutineScope(Dispatchers.IO).async {
            setIdentity(deferred.await()?.second, needToCallSetDevice)
        }
    }

    /**
     * Returns without action when the context or id is null. With needToCallSetDevice the id is
     * registered after setDevice finishes on both outcomes, so a failed device registration does
     * not block identity.
     */
    fun setIdentity(id: String?, needToCallSetDevice: Boolean = true) {
        val context = getAppContext() ?: return
        if (id == null) return
        if (needToCallSetDevice) {
            setDevice(object : BelnoVexListener {
                override fun onComplete() {
                    callSetIdentity(id)
                }

                override fun onError() {
                    callSetIdentity(id)
                }
            })
        } else {
            callSetIdentity(id)
        }
    }

    /**
     * The SDK result is only logged; no caller learns whether identity registration succeeded.
     */
    private fun callSetIdentity(id: String?) {
        LogUtil.i(TAG, "setIdentity() id = $id")

        BelnoVexManager.getInstance(getAppContext()).setIdentity(id, object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                LogUtil.i(TAG, "setIdentity onComplete() code = $code, message = $message")
            }

            override fun onError(code: String?, message: String?) {
                LogUtil.i(TAG, "setIdentity onError() code = $code, message = $message")
            }
        })
    }

    /**
     * isLoggedIn picks which PushUtil flag receives the consent. Example: AD_ACTIVITY "a" equals
     * "A" ignoring case, so consent is on; a missing field gives optString "", and a null obj
     * gives null, both meaning off.
     */
    fun getDevice(isLoggedIn: Boolean, listener: BelnoVexListener?) {
        val context = getAppContext() ?: return
        try {
            BelnoVexManager.getInstance(context).getDeviceInfo(object : NetworkUtility.ObjectListener {

                override fun onComplete(code: String?, message: String?, obj: JSONObject?) {
                    LogUtil.i(TAG, "getDevice onComplete() code : $code, message : $message")
                    val adActivity = obj?.optString(DeviceInfo.AD_ACTIVITY)
                    LogUtil.i(TAG, "getDevice onComplete() AD_ACTIVITY : $adActivity")
                    if (isLoggedIn) {
                        PushUtil.setOnPushOfMember(SETTING_ADD_AGREE.equals(adActivity, true))
                        LogUtil.i(TAG, "getDevice onComplete() AD_ACTIVITY : $adActivity")
                        LogUtil.i(TAG, "getDevice isOnPushOfMember=${PushUtil.isOnPushOfMember()}")
                    } else {
                        PushUtil.setOnPushOfNotMember(SETTING_ADD_AGREE.equals(adActivity, true))
                        LogUtil.i(TAG, "getDevice onComplete() AD_ACTIVITY : $adActivity")
                        LogUtil.i(TAG, "getDevice isOnPushOfNotMember=${PushUtil.isOnPushOfNotMember()}")
                    }
                    listener?.onComplete()
                }

                override fun onError(code: String?, message: String?) {
                    LogUtil.i(TAG, "getDevice onError() code : $code, message : $message")
                    listener?.onError()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If both calls succeed, whichever callback runs second sees the other flag set, calls
     * onComplete once and stores the local setting as true. Each failing call calls onError on its
     * own, so two failures give two onError calls.
     */
    fun setPushSetting(isAdvertisePushEnable: Boolean, pushListener: BelnoVexListener?) {

        val context = getAppContext() ?: return

        // Resetting before the calls start makes each success wait for the other; flags left over
        // from an earlier run would otherwise let the first callback complete alone.
        setPushAliveSetting(false)
        setAdvertisePushEnableSetting(false)

        LogUtil.i(
            TAG,
            "set isPushOn=$isAdvertisePushEnable, isPushAdvertiseOn=$isAdvertisePushEnable"
        )
        BelnoVexManager.getInstance(context).setPushEnable(
            isAdvertisePushEnable,
            object : NetworkUtility.ObjectListener {
                override fun onComplete(code: String?, message: String?, data: JSONObject?) {

                    LogUtil.i(
                        TAG,
                        "setPushEnable onComplete() code = $code, message = $message"
                    )
                    // Only this call records the registered-push state; the advertising call below
                    // records member or non-member consent instead.
                    PushUtil.setRegisteredPush(isAdvertisePushEnable)
                    setPushAliveSetting(true)
                    if (isAdvertisePushEnableSetting()) {
                        pushListener?.onComplete()
                        LFShared.instance?.setBoolean("KEY_LOCAL_BELNOVEX_SETTING_VAL", true)
                    }
                }

                override fun onError(code: String?, message: String?) {
                    LogUtil.i(
                        TAG,
                        "setPushEnable onError() code = $code, message = $message"
                    )
                    if (DUPLICATED_SUCCESS_CODE.equals(code, true)) {
                        PushUtil.setRegisteredPush(isAdvertisePushEnable)
                        setPushAliveSetting(true)
                        if (isAdvertisePushEnableSetting()) {
                            pushListener?.onComplete()
                            LFShared.instance?.setBoolean("KEY_LOCAL_BELNOVEX_SETTING_VAL", true)
                        }
                    } else {
                        pushListener?.onError()
                    }
                }
            }
        )
        BelnoVexManager.getInstance(context).setAdvertisePushEnable(
            isAdvertisePushEnable,
            object : NetworkUtility.ObjectListener {
                override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                    LogUtil.i(
                        TAG,
                        "setAdvertisePushEnable onComplete() code = $code, message = $message"
                    )

                    // Login state is read when the reply arrives, not when setPushSetting was
                    // called.
                    if (LoginManager.isLoggedIn()) {
                        PushUtil.setOnPushOfMember(isAdvertisePushEnable)
                    } else {
                        PushUtil.setOnPushOfNotMember(isAdvertisePushEnable)
                    }
                    setAdvertisePushEnableSetting(true)
                    if (isPushAliveSetting()) {
                        pushListener?.onComplete()
                        LFShared.instance?.setBoolean("KEY_LOCAL_BELNOVEX_SETTING_VAL", true)
                    }
                }

                override fun onError(code: String?, message: String?) {
                    LogUtil.i(
                        TAG,
                        "setAdvertisePushEnable onError() code = $code, message = $message"
                    )
                    // The duplicate code skips the PushUtil consent update that onComplete does
                    // and only marks this half as done.
                    if (DUPLICATED_SUCCESS_CODE.equals(code, true)) {
                        setAdvertisePushEnableSetting(true)
                        if (isPushAliveSetting()) {
                            pushListener?.onComplete()
                            LFShared.instance?.setBoolean("KEY_LOCAL_BELNOVEX_SETTING_VAL", true)
                        }
                    } else {
                        pushListener?.onError()
                    }
                }
            }
        )
    }

    /**
     * Any exception while reading the bundle drops the report entirely. When msgTag is present,
     * code is URL-decoded and cut after "PT:", e.g. "ab%20PT:123" becomes "ab PT:123" and then
     * "123"; without "PT:" the decoded code is kept whole.
     */
    fun checkPush(data: Bundle?) {

        val context = getAppContext() ?: return

        var msgTag: String? = null
        var code: String? = null
        var labelCode: String? = null
        var time: String? = null
        try {
            msgTag = data?.getString("data.msgTag")
            code = data?.getString("data.code")
            if (msgTag.isExist()) {
                code = code.urlDecode()
                val tagIndex = code?.indexOf("PT:")
                if (tagIndex != null && tagIndex != -1)
                    // Adding 3 skips the three characters of "PT:" itself.
                    code = code?.substring(tagIndex + 3)
            }
            labelCode = data?.getString("data.labelCode")
            time = data?.getString("data.time")
        } catch (e: java.lang.Exception) {
            return
        }

        checkPush(msgTag, code, labelCode, time)
    }

    /**
     * The SDK result is only logged. The msgTag is marked as read in PushUtil right after the
     * request starts, without waiting for the reply, and a null msgTag skips that step.
     */
    fun checkPush(msgTag: String?, code: String?, labelCode: String?, dataTime: String?) {

        val context = getAppContext() ?: return

        try {
            BelnoVexManager.getInstance(context).checkPush(
                msgTag,
                code,
                labelCode,
                object : NetworkUtility.ObjectListener {
                    override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                        LogUtil.i(
                            TAG,
                            "checkPush onComplete() code = $code, message = $message"
                        )
                    }

                    override fun onError(code: String?, message: String?) {
                        LogUtil.i(
                            TAG,
                            "checkPush onError() code = $code, message = $message"
                        )
                    }

                }
            )
            if (msgTag != null) {
                PushUtil.checkReadLastPush(msgTag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null listener means nothing is requested; otherwise the SDK's reply goes straight to the
     * caller's listener.
     */
    fun getPushList(listener: NetworkUtility.ObjectListener?) {

        val context = getAppContext() ?: return

        if (listener != null) {
            BelnoVexManager.getInstance(context).getPushList(listener)
        }
    }

    /**
     * Callbacks carry no codes, so callers only learn success or failure; also used inside
     * setIdentity to chain the identity call after setDevice.
     */
    interface BelnoVexListener {
        fun onComplete()
        fun onError()
    }
}
