/*
 * Coroutine body that tells the alarm list fragment's adapter, if one is set, to redraw all rows.
 * It does nothing when the adapter is null.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.AlarmListFragment
import kotlinx.coroutines.CoroutineScope

class AlarmListAdapterRefresh(private val fragment: AlarmListFragment): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.adapter?.notifyDataSetChanged()
  }
}
