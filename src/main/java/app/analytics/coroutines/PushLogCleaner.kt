/*
 * Deletes the push log file only if it exists; exceptions are printed, not rethrown to the caller.
 */
package app.analytics.coroutines

import com.belleria.galridor.library.common.utils.LogUtil

suspend fun pushLogCleaner() {
    try {
        val pushLogFile = LogUtil.getPushLogFile()

        if (pushLogFile != null && pushLogFile.exists()) {
            pushLogFile.delete()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
