/*
 * Coroutine body that calls hideProgress on the alarm list fragment when the scope runs it.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.AlarmListFragment
import kotlinx.coroutines.CoroutineScope

class AlarmListHideProgressAlt(private val fragment: AlarmListFragment): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.hideProgress()
  }
}
