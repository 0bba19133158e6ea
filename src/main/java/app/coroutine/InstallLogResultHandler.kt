/*
 * Awaits an install-log send and records its outcome as two shared boolean flags.
 */
package app.coroutine

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.network.model.res.ResWiseLog
import kotlinx.coroutines.Deferred

class InstallLogResultHandler(private val deferred: Deferred<ResWiseLog?>) {

    suspend fun execute() {
        val result = deferred.await()
        if (result != null && result.isSuccess) {
            LFShared.getInstance()?.setBoolean("KEY_SEND_INSTALL_WISELOG", true)
            LFShared.getInstance()?.setBoolean("KEY_SEND_FAIL_INSTALL_WISELOG", false)
        } else {
            LFShared.getInstance()?.setBoolean("KEY_SEND_FAIL_INSTALL_WISELOG", true)
        }
    }
}
