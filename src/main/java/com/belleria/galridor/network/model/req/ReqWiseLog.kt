/*
 * Parameter holder outside BaseReqModel: add chains single entries, while map swaps in the
 * caller's map wholesale.
 */
package com.belleria.galridor.network.model.req

class ReqWiseLog(var retryCount: Int = -1) {
    var queryMap: MutableMap<String, String> = HashMap()
    fun add(key: String, value: String): ReqWiseLog {
        queryMap[key] = value
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun map(map: MutableMap<String?, String?>): ReqWiseLog {
        // The cast is unchecked: null keys or values stay, and later add calls mutate the caller's
        // map.
        queryMap = map as MutableMap<String, String>
        return this
    }
}
