/*
 * Tries to delete each direct child of a splash folder under the app's files directory, with the
 * folder suffix taken from SplashManager.getMiddlePath; exceptions are printed, not rethrown.
 */
package app.splash

import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.SplashManager
import java.io.File

suspend fun ClearSplashFilesLambda(splashManager: SplashManager, middlePath: String?) {
        try {
            val splashPath: String = splashManager.getMiddlePath(middlePath)
            val path: String = GalriDorApplication.getInstance()!!.filesDir.toString() + splashPath
            val file = File(path)
            if (file.exists()) {
                val list = file.listFiles()
                if (list != null && list.isNotEmpty()) {
                    for (subFile in file.listFiles()!!) {
                        LogUtil.e("SplashManager", "delete file : " + subFile.absolutePath)
                        // File.delete returns false instead of throwing, so a failed delete, such
                        // as of a non-empty subfolder, is silently skipped.
                        subFile.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
