/*
 * Base for request models: subclasses fix the GET and forced-network flags at construction, and
 * queryMap turns their non-null, non-Exclude fields into string parameters by reflection.
 */
package com.belleria.galridor.network.model.req

import com.belleria.galridor.library.annotation.Exclude

abstract class BaseReqModel(
    @Transient var isGetMethod: Boolean,
    @Transient val isForcedNetwork: Boolean = false
) {
    @Transient
    var isOnlyCache: Boolean = false

    /**
     * Rebuilt on each read from javaClass.declaredFields, so only the concrete subclass's own
     * fields appear, keyed by field name rather than SerializedName; ReqProductCheck("A1") gives
     * {productCode=A1}.
     */
    val queryMap: Map<String, String>
        get() {
            val fields = javaClass.declaredFields
            val map = HashMap<String, String>()
            fields.forEach { field ->
                var isExcluded = false
                field.annotations.forEach { annotation ->
                    // exclude 되었을 경우 받아오지 않음
                    if (annotation.annotationClass == Exclude::class)
                        isExcluded = true
                }

                if (!isExcluded) {
                    // Backing fields are private; without this each get would throw, be caught
                    // below, and the field would be dropped.
                    field.isAccessible = true
                    val result = try {
                        field.get(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (result != null)
                        map[field.name] = result.toString()
                }
            }
            return map
        }

    @Transient
    var retryCount: Int = 0
    @Transient
    var prevEtag: String = ""
}
