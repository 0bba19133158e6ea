/*
 * Sends the user's general push agreement to the server in a non-GET ReqPushAgreement built from
 * the device token, the logged-in member's id and the enabled flag converted by toYn. The reply is
 * handled by PushSettingResultHandler with type 0, the handler NightPushAgreementSetter uses with
 * type 1.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.toYn
import com.belleria.galridor.network.model.req.ReqPushAgreement
import com.belleria.galridor.network.repository.Repository
import app.splash.PushSettingResultHandler
import kotlin.jvm.internal.Ref

class PushAgreementSetter(
    private val enabled: Boolean,
    private val serverListener: PushManager.PushManagerServerListener?
) {
    fun setAgreement() {
        val callType = Ref.ObjectRef<String>()
        val req = ReqPushAgreement(
            "J",
            DeviceUtil.getGlobalDeviceToken(),
            LoginManager.getInstance()?.member?.userId,
            enabled.toYn()
        ).apply { isGetMethod = false }

        Repository.send(
            Repository.API.SET_PUSH_AGREEMENT,
            req,
            PushSettingResultHandler(0, callType, serverListener, enabled)
        )
    }
}
