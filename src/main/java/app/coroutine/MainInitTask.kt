/*
 * Waits for both page and intro loading, then initializes the fragment; while needStartPopup is
 * false it waits half a second, sets the flag and sends the execution and install/update logs.
 */
package app.coroutine

import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

suspend fun mainInitTask(f: MainFragment) {
    awaitAll(
        f.pageLoaded,
        f.introLoaded,
    )
    LogUtil.d(f.logTag, "init call")
    f.init()
    // After the flag is set, later calls skip this block and the logs are not sent again.
    if (!f.needStartPopup) {
        delay(500)
        f.needStartPopup = true
        f.processExecuteLog()
        f.processInstallOrUpdateLog()
    }
}
