/*
 * A suspending task that passes its parameter map to AnalyticsManager's ETag-adding view
 * statistics call, and skips the call when getInstance returns null.
 */
package app.galridor.callbacks

import com.belleria.galridor.library.analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineScope

import java.util.HashMap

/**
 * ETag를 추가한 화면 정보 통계를 전송하는 작업 클래스입니다.
 */
class SendStatisticsTask(
    private val params: HashMap<String?, String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsManager.getInstance()?.sendStatisticsViewInfoAddETag(params)
    }

}
