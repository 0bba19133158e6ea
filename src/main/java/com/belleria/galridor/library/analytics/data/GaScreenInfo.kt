/*
 * Wraps an optional screen name for analytics; getScreenName returns its string, or "unknown" when
 * none was given, so it never returns null.
 */
package com.belleria.galridor.library.analytics.data

class GaScreenInfo(private val screenName: ScreenName? = null) {
    fun getScreenName(): String = screenName?.enumName ?: ScreenName.UNKNOWN.enumName

    enum class ScreenName(val enumName: String){
        UNKNOWN("unknown"),
        INTRO("intro"),
        NOTIFICATION("notification"),
        SETTING("setting"),
        SETTING_AUTHORITY("setting_authority"),
        INTRO_POPUP("intropopup")
    }
}
