/*
 * Asks the fragment's adapter, when present, to rebind all its rows.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.SettingFragment

internal suspend fun notifyAdapterChangedSuspend(fragment: SettingFragment) {
    fragment.adapter?.notifyDataSetChanged()
}
