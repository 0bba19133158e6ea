package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager

class UpdateInfoSender(private val previousPackageVersion: String, private val packageVersion: String) {

    suspend fun execute() {
        // No-op when no analytics manager instance exists.
        AnalyticsManager.getInstance()?.sendStatisticsUpdateInfo(
            previousPackageVersion,
            packageVersion,
        )
    }
}
