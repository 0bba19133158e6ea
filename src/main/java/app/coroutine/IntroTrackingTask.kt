/*
 * Runs the fragment's ad tracking, printing and swallowing any Exception so the calling coroutine
 * carries on.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.IntroFragment

suspend fun introTrackingTask(f: IntroFragment) {
    try {
        f.trackingAD()

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
