/*
 * Sends the product id, name and first two sizeRef entries to analytics. It does nothing when
 * AnalyticsManager.instance is null.
 */
package app.action

import com.belleria.galridor.library.analytics.AnalyticsManager
import kotlin.jvm.internal.Ref

class OversizeProductStats(private val productId: String, private val productName: String, private val sizeRef: Ref.ObjectRef<IntArray>) {

    suspend fun run() {
        AnalyticsManager.instance?.let { it.sendStatisticsOverSizeProductInfo(productId, productName, sizeRef.element[0], sizeRef.element[1]) }
    }
}
