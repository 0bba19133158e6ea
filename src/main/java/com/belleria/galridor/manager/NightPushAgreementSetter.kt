/*
 * Sends the user's night push agreement to the server in a non-GET ReqPushAgreement. The request
 * is built from the device token, the logged-in member's id, a null field and the enabled flag
 * converted by toYn. The reply goes to a PushSettingResultHandler along with the optional server
 * listener.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.toYn
import com.belleria.galridor.network.model.req.ReqPushAgreement
import com.belleria.galridor.network.repository.Repository
import app.splash.PushSettingResultHandler
import kotlin.jvm.internal.Ref

class NightPushAgreementSetter(
    private val enabled: Boolean,
    private val serverListener: PushManager.PushManagerServerListener?
) {
    fun setAgreement() {
        val callType = Ref.ObjectRef<String>()
        val req = ReqPushAgreement(
            "J",
            DeviceUtil.getGlobalDeviceToken(),
            LoginManager.getInstance()?.member?.userId,
            null,
            enabled.toYn()
        ).apply { isGetMethod = false }

        // The handler is shared with PushAgreementSetter, which passes 0 instead of 1 and omits
        // the null request argument.
        Repository.send(
            Repository.API.SET_NIGHT_PUSH_AGREEMENT,
            req,
            PushSettingResultHandler(1, callType, serverListener, enabled)
        )
    }
}
