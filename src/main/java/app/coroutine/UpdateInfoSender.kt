package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager

class UpdateInfoSender(private val previousPackageVersion: String, private val packageVersion: String) {

    suspend fun execute() {
        // No-op when no analytics manager instance exists.
        // (current, previous): the two were passed the other way round
        AnalyticsManager.getInstance()?.sendStatisticsUpdateInfo(
            packageVersion,
            previousPackageVersion,
        )
    }
}
