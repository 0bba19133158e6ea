/*
 * Coroutine body that makes the alarm list adapter, when present, rebind all its rows. A null
 * adapter makes it a no-op.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.AlarmListFragment
import kotlinx.coroutines.CoroutineScope

class AlarmListAdapterRefreshSecond(private val fragment: AlarmListFragment): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.adapter?.notifyDataSetChanged()
  }
}
