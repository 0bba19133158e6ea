/*
 * Picks a splash file for the permission screen and reports it through the splash listener,
 * falling back to SplashManager's default splash. The stored useNewSplash property selects a
 * subfolder under the cache or files directory. A missing or empty folder either resets the cached
 * state or asks SplashManager for a file, depending on useCacheDir. Otherwise files are filtered
 * by the date range in their names, and SplashManager's next-item index picks one.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.parseLong
import com.belleria.galridor.view.activity.PermissionCheckActivity
import java.io.File

class SplashFileLoader(
    private val splashManager: SplashManager,
    private val splashListener: SplashManager.SplashFindListener?,
    private val activity: PermissionCheckActivity,
    private val useCacheDir: Boolean
) {
    fun load() {
        val useNewSplash = LFShared.getInstance()
            ?.getProperties("useNewSplash", "L") ?: "L"

        // When the property is "L", or LFShared is absent so the default "L" applies, no folder is
        // read.
        if (useNewSplash == "L") {
            splashManager.getDefaultSplashFileUri(splashListener, activity)
            return
        }

        val middlePath = splashManager.getMiddlePath(useNewSplash)
        val dir = if (useCacheDir) {
            File(activity.cacheDir.absolutePath + middlePath)
        } else {
            File(activity.filesDir.absolutePath + middlePath)
        }

        if (!dir.exists()) {
            dir.mkdirs()
            // The files directory asks SplashManager for the file with true; the cache branch
            // instead clears the folder, resets KEY_PROPERTY_VERSION to 0 and shows the default.
            if (!useCacheDir) {
                splashManager.getSplashFileUri(true, splashListener, activity)
                return
            }
            splashManager.clearSplashFileFolder(useNewSplash)
            LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
            splashManager.getDefaultSplashFileUri(splashListener, activity)
            return
        }

        val files = dir.listFiles()
        if (files.isNullOrEmpty()) {
            if (!useCacheDir) {
                splashManager.getSplashFileUri(true, splashListener, activity)
                return
            }
            splashManager.clearSplashFileFolder(useNewSplash)
            LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
            splashManager.getDefaultSplashFileUri(splashListener, activity)
            return
        }

        val fileList = mutableListOf<String>()
        for (file in files) {
            // 파일명의 세 번째, 네 번째 값은 노출 시작일과 종료일
            val parts = file.name.split("_")
            // Only names with exactly four underscore parts are date-checked. For example,
            // a_b_100_200 is kept when now parses to 150 and dropped at 250. Other names, and
            // names whose check throws, are kept.
            if (parts.size == 4) {
                try {
                    val startDate = parts[2]
                    val endDate = parts[3]
                    if (startDate.parseLong() <= splashManager.getNowDateString().parseLong()
                        && splashManager.getNowDateString().parseLong() <= endDate.parseLong()
                    ) {
                        fileList.add(file.absolutePath)
                    }
                } catch (e: Exception) {
                    fileList.add(file.absolutePath)
                }
            } else {
                fileList.add(file.absolutePath)
            }
        }

        if (fileList.isNotEmpty()) {
            splashListener?.onSplashFind(
                fileList[splashManager.getNextItemIndex(fileList.size)],
                splashManager.isVideoType(useNewSplash),
                splashManager.isMp4Type(useNewSplash),
                false
            )
            return
        }

        splashManager.getDefaultSplashFileUri(splashListener, activity)
    }
}
