/*
 * Coroutine body that redraws every row of the alarm list through its adapter. When the fragment
 * has no adapter the call is skipped.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.AlarmListFragment
import kotlinx.coroutines.CoroutineScope

class AlarmListAdapterRefreshAlt(private val fragment: AlarmListFragment): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.adapter?.notifyDataSetChanged()   // refresh holder
  }
}
