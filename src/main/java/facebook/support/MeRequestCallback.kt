/*
 * Handles a GraphResponse. On error it passes the exception to the callback's onFailure; otherwise
 * it caches the response JSON under cacheKey in ProfileInformationCache and hands the JSON to
 * onSuccess.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package facebook.support

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.ProfileInformationCache
import com.facebook.internal.Utility

class MeRequestCallback(private val cacheKey: String,
                        private val callback: Utility.GraphMeRequestWithCacheCallback) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (response.error != null) {
            callback.onFailure(response.error!!.exception)
        } else {
            // A successful response without a JSON body throws IllegalStateException here, before
            // anything is cached or the callback runs.
            val responseJSONObject = response.jsonObject
                    ?: error("Required value was null.")
            ProfileInformationCache.putProfileInformation(cacheKey, responseJSONObject)
            callback.onSuccess(response.jsonObject)
        }
    }
}
