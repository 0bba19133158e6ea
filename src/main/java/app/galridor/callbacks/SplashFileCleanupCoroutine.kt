/*
 * Waits one second, then deletes expired splash files if the splash manager exists.
 */
package app.galridor.callbacks

import com.belleria.galridor.manager.SplashManager
import kotlinx.coroutines.delay

suspend fun SplashFileCleanupCoroutine() {
    delay(1000)
    SplashManager.getInstance()?.deleteExpiredFiles()
}
