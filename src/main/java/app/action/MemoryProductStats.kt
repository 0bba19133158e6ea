/*
 * Reports a product's first two sizeRef entries and their byte estimate to analytics. For example,
 * 1000 and 800 give 3,200,000. Nothing is sent when AnalyticsManager.instance is null.
 */
package app.action

import com.belleria.galridor.library.analytics.AnalyticsManager
import kotlin.jvm.internal.Ref

class MemoryProductStats(private val productId: String, private val productName: String, private val sizeRef: Ref.ObjectRef<IntArray>) {

    suspend fun run() {
        // last argument: bitmap memory size in bytes (4 bytes per pixel)
        AnalyticsManager.instance?.let { it.sendStatisticsOverMemoryProductInfo(productId, productName, sizeRef.element[0], sizeRef.element[1],
            sizeRef.element[0] * sizeRef.element[1] * 4) }
    }
}
