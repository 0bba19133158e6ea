/*
 * Stores packageVersion as the logged update version once job has finished, whether it completed
 * or was cancelled.
 */
package app.coroutine

import com.belleria.galridor.library.common.LFShared
import kotlinx.coroutines.Job

class UpdateVersionLogWriter(private val job: Job, private val packageVersion: String) {

    suspend fun execute() {
        job.join()
        LFShared.getInstance()?.setString("KEY_SEND_UPDATE_VERSION_WISELOG", packageVersion)
    }
}
