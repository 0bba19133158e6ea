/*
 * Coroutine body that hides the alarm list fragment's progress indicator whenever it is run.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.AlarmListFragment
import kotlinx.coroutines.CoroutineScope

class AlarmListHideProgress(private val fragment: AlarmListFragment): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.hideProgress()
  }
}
