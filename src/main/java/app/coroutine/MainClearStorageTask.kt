/*
 * Suspends until the fragment's page-loaded deferred completes, then logs and calls the supplied
 * base-class clearStorage, so storage is cleared only after the page has loaded.
 */
package app.coroutine

import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.awaitAll

suspend fun mainClearStorageTask(f: MainFragment, superClearStorage: () -> Unit) {
    // If pageLoaded completed exceptionally, awaitAll rethrows and the clear is skipped.
    awaitAll(
        f.pageLoaded
    )
    LogUtil.d(f.logTag, "super.clearStorage call")
    // Runs the base class implementation, not MainFragment's override
    superClearStorage()
}
