/*
 * Sends the install payload through the analytics manager, returning its response, or null when no
 * manager exists.
 */
package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.network.model.res.ResWiseLog

class InstallInfoSender(private val jsonPayload: String) {

    suspend fun execute() : ResWiseLog? {
        return AnalyticsManager.getInstance()?.sendStatisticsInstallInfo(jsonPayload)
    }
}
