/*
 * Configuration payload read by Gson. It carries a version number, a tag URL, a splash flag kept
 * as a string and four separately keyed lists of splash entries.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class Properties  {
    @SerializedName("version")				var version: Int = 0		// 버전
    @SerializedName("tagUrl")				var tagUrl: String? = null
    @SerializedName("useNewSplash")           var useNewSplash : String? = null
    @SerializedName("splashImages")		    var splashImages    : List<SplashDTO>? = null
    @SerializedName("eventSplashImages")	var eventSplashImages    : List<SplashDTO>? = null
    @SerializedName("videoSplashImages")	var videoSplashImages    : List<SplashDTO>? = null
    @SerializedName("movieSplashMp4List")	var movieSplashMp4List    : List<SplashDTO>? = null
}
