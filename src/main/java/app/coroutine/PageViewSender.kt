/*
 * After a half-second pause, reports a web page view for the id held in ref, read only after the
 * pause.
 */
package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class PageViewSender(private val ref: Ref.IntRef) {

    suspend fun execute() {
        delay(500)
        AnalyticsManager.getInstance()?.sendMWebPageView(ref.element, "002")
    }
}
