package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager

class UpdateInfoSender(private val previousPackageVersion: String, private val packageVersion: String) {

    suspend fun execute() {
        // No-op when no analytics manager instance exists.
        // The current version goes first, then the previous one.
        AnalyticsManager.getInstance()?.sendStatisticsUpdateInfo(
            packageVersion,
            previousPackageVersion,
        )
    }
}
