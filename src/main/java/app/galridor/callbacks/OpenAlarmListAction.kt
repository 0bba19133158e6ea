/*
 * Opens the alarm list screen from this fragment with no arguments bundle.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.AlarmListFragment

suspend fun BaseWebViewFragment.OpenAlarmListAction() {
    AlarmListFragment.start(this, null)
}
