/*
 * Opens the settings screen by starting SettingFragment from the given web view fragment.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.SettingFragment

class OpenSettingCoroutine(private val fragment: BaseWebViewFragment) {
    /**
     * @description 설정 화면으로 이동
     */
    suspend fun run() {
        SettingFragment.start(fragment)
    }
}
