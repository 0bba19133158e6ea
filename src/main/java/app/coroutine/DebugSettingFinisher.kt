/*
 * Waits half a second, then finishes the fragment's host activity with its exit transition;
 * nothing happens if the activity is null.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.DebugServerSettingFragment
import kotlinx.coroutines.delay

suspend fun debugSettingFinisher(f: DebugServerSettingFragment) {
    delay(500)
    f.mainActivity?.finishAfterTransition()
}
