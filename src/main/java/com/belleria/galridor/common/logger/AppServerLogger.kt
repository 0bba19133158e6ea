package com.belleria.galridor.common.logger

import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.network.model.req.ReqServerLogging
import com.belleria.galridor.network.repository.Repository

/**
 * Stateless singleton; every call returns at once and nothing is kept.
 */
object AppServerLogger {
    // Sent to the app server (common/v1/logging) only while the intro turned logging on.
    fun log(message: String) {
        if (LFShared.getInstance()?.getBoolean(GalriDorConst.KEY_IS_SERVER_LOGGING, false) == true)
            Repository.send(Repository.API.SERVER_LOGGING, ReqServerLogging(message))
    }
}
