/*
 * Keeps the splash media shown at launch in per-type folders under the app's files directory and
 * picks which one to show. A list of items is reconciled against the files already on disk:
 * getSplashFileList parses each file name into a SplashItem keyed by id, and updateImageFiles
 * renames changed entries, starts Glide downloads for new ones and collects leftover files in
 * cachedFiles. deleteExpiredFiles then removes those leftovers, so it has to run after
 * updateImageFiles, which clears the list first. File names encode order, id and the optional
 * begin and end stamps joined by underscores, so the folder itself serves as the stored list.
 */
package com.belleria.galridor.manager

import android.content.Context
import app.galridor.callbacks.SplashFileCleanupCoroutine
import app.splash.ClearSplashFilesLambda
import app.splash.UpdateSplashImagesLambda
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.Splash
import com.belleria.galridor.datamodel.SplashItem
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.parseInt
import com.belleria.galridor.library.common.utils.GlideUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.activity.PermissionCheckActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashManager {
    /**
     * getMiddlePath maps EVENT, VIDEO and MP4 to their own folders and every other code, LOCAL and
     * SPLASH included, to the /sf/ folder.
     */
    object Type {
        const val LOCAL  = "L"
        const val EVENT  = "E"
        const val SPLASH = "G"
        const val VIDEO  = "V"
        const val MP4    = "M"
    }

    companion object {

        /**
         * This is resolved on every access, so it is null whenever the application instance is
         * unavailable, and the file helpers below then return empty results.
         */
        private val appContext: Context?
            get() = GalriDorApplication.getInstance()?.applicationContext

        @get:JvmName("instance")
        var instance: SplashManager? = null
            get() {
                if (field == null) field = SplashManager()
                return field
            }

        @JvmStatic
        fun getInstance() = instance

        /**
         * These are appended straight to filesDir, so the leading and trailing slashes produce a
         * subfolder path.
         */
        const val KEY_DIR_PATH_SF = "/sf/"
        const val KEY_DIR_PATH_ESF = "/esf/"
        const val KEY_DIR_PATH_VSF = "/vsf/"
        const val KEY_DIR_PATH_MSF = "/msf/"
        const val KEY_PREV_RANDOM_SPLASH_INDEX = "KEY_PREV_RANDOM_SPLASH_INDEX"
    }

    /**
     * -1 means the value has not been loaded yet; getNextItemIndex reads the saved value once and
     * then keeps counting in memory.
     */
    private var currentIndex = -1
    /**
     * These are files left over by updateImageFiles, held until deleteExpiredFiles removes them.
     */
    private val cachedFiles = ArrayList<File>()

    fun saveSplash(splash: Splash)
    {
        // Both steps run one after the other in a single coroutine on the application's lifecycle
        // scope, so cleanup starts only after the update call returns.
        GalriDorApplication.lifecycleScope.launch {
            UpdateSplashImagesLambda(splash, this@SplashManager)
            SplashFileCleanupCoroutine()
        }
    }

    fun getSplashFileUri(listener: SplashFindListener?, activity: PermissionCheckActivity?)
    {
        getSplashFileUri(false, listener, activity)
    }

    // The folder named by the stored useNewSplash property (files, then on retry cache), else the bundled splash
    internal fun getSplashFileUri(isRetry: Boolean, listener: SplashFindListener?, activity: PermissionCheckActivity?)
    {
        // A null activity means no loader runs and the listener is never called.
        activity?.let { SplashFileLoader(this, listener, it, isRetry).load() }
    }

    fun getDefaultSplashFileUri(listener: SplashFindListener?, context: Context) {
        // This points at the bundled raw resource through an android.resource URI and marks it as
        // a non-video default.
        listener?.onSplashFind("android.resource://" + context.packageName + "/" + R.raw.splash_erland, isVideoType = false, isMp4Type = false, isDefault = true)
    }

    fun clearSplashFileFolder(splashType: String?) {
        // It runs on a new IO-dispatcher scope, so the call returns before any clearing happens.
        CoroutineScope(Dispatchers.IO).launch { ClearSplashFilesLambda(this@SplashManager, splashType) }
    }

    fun deleteExpiredFiles() {
        try {
            // Delete results are ignored and the list is not emptied here; the next
            // updateImageFiles call clears it.
            val iterator: Iterator<File> = cachedFiles.iterator()
            while (iterator.hasNext()) {
                val deleteFile = iterator.next()
                if (deleteFile.exists()) {
                    deleteFile.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun getMiddlePath(splashType: String?): String {
        return when (splashType) {
            Type.EVENT -> KEY_DIR_PATH_ESF
            Type.VIDEO -> KEY_DIR_PATH_VSF
            Type.MP4 -> KEY_DIR_PATH_MSF
            else -> KEY_DIR_PATH_SF
        }
    }

    internal fun isVideoType(splashType: String?): Boolean = splashType == Type.VIDEO

    internal fun isMp4Type(splashType: String?): Boolean = splashType == Type.MP4

    internal fun getNowDateString(): String {
        // The result is fourteen digits, year through second, in the local time zone.
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Date())
    }

    // Cycles through the items, remembering the last shown index across launches
    internal fun getNextItemIndex(size: Int): Int {
        // With size 3 and a saved value of 2, the index rises to 3, falls out of range and wraps
        // to 0, and the next call gives 1. A missing saved value (-1) also becomes 0, and each
        // call writes the new index back so the rotation carries over to the next launch.
        if (currentIndex == -1) {
            currentIndex = LFShared.getInstance()?.getInt(KEY_PREV_RANDOM_SPLASH_INDEX, -1) ?: -1
        }
        currentIndex++
        if (currentIndex < 0 || currentIndex >= size) {
            currentIndex = 0
        }
        LFShared.getInstance()?.setInt(KEY_PREV_RANDOM_SPLASH_INDEX, currentIndex)
        return currentIndex
    }

    internal fun getSplashFileList(middlePath: String): HashMap<String, SplashItem> {
        val fileList = HashMap<String, SplashItem>()
        // A missing folder is created before listing; without a context an empty map is returned.
        if (appContext != null) {
            val folder = File(appContext!!.filesDir.absolutePath + middlePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            try {
                folder.listFiles()?.forEach { file ->
                    if (!file.isDirectory) {
                        // For a file named "3_abc", the order is 3 and the id is abc, and any
                        // further parts are not read back; a non-numeric first part gives order 0
                        // through the default passed to parseInt.
                        val parts = file.name.split("_")
                        if (parts.size >= 2) {
                            val item = SplashItem()
                            item.fileName = file.absolutePath
                            item.order = parts[0].parseInt(0)
                            item.id = parts[1]
                            // If two files share an id, only the one listed last stays in the map.
                            item.id?.let { fileList[it] = item }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fileList
    }

    // [0]: temporary file the download is copied to, [1]: final file name
    private fun getNewAndTempSplashFileName(id: String?, middlePath: String, order: Int?, beginYmdt: String?, endYmdt: String?): Array<String> {
        // Both paths stay empty strings when no context is available.
        val paths = arrayOf("", "")
        if (appContext != null) {
            // For order 2 and id abc, the temporary name is filesDir/sf/_2_abc and the final name
            // is filesDir/sf/2_abc; the stamps are appended to both only when they are non-null.
            val bufferPath = StringBuilder()
            bufferPath.append(appContext!!.filesDir)
            bufferPath.append(middlePath)
            bufferPath.append("_")
            bufferPath.append(order?.toString())
            bufferPath.append("_")
            bufferPath.append(id)
            if (beginYmdt != null) {
                bufferPath.append("_")
                bufferPath.append(beginYmdt)
            }
            if (endYmdt != null) {
                bufferPath.append("_")
                bufferPath.append(endYmdt)
            }
            val resultPath = StringBuilder()
            resultPath.append(appContext!!.filesDir)
            resultPath.append(middlePath)
            resultPath.append(order?.toString())
            resultPath.append("_")
            resultPath.append(id)
            if (beginYmdt != null) {
                resultPath.append("_")
                resultPath.append(beginYmdt)
            }
            if (endYmdt != null) {
                resultPath.append("_")
                resultPath.append(endYmdt)
            }
            paths[0] = bufferPath.toString()
            paths[1] = resultPath.toString()
        }
        return paths
    }

    private fun fileCopy(srcFile: File, destFile: File) {
        // The copy moves data in 1 KB chunks until read returns -1. Exceptions are printed here
        // and not rethrown, so the catch in saveSplashFile does not see them, and the finally
        // block closes both streams.
        var `is`: FileInputStream? = null
        var os: FileOutputStream? = null
        try {
            `is` = FileInputStream(srcFile)
            os = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            var length: Int
            while (`is`.read(buffer).also { length = it } > 0) {
                os.write(buffer, 0, length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try { `is`?.close() } catch (ignored: Exception) {}
            try { os?.close() } catch (ignored: Exception) {}
        }
    }

    // Renames files whose item changed, downloads new items and keeps the leftovers for deletion
    internal fun updateImageFiles(fileMap: HashMap<String, SplashItem>?, list: List<SplashItem>?, middlePath: String) {
        // A null map or list leaves cachedFiles empty. The caller's map is modified: each matched
        // id is removed, so after the loop it holds only files whose ids are missing from the
        // list, and those files that still exist go into cachedFiles.
        cachedFiles.clear()
        if (fileMap != null && list != null) {
            for (item in list) {
                val id = item.id
                if (fileMap.containsKey(id)) {
                    val savedItem = fileMap[id]
                    // The check uses SplashItem's equality. When the items differ, the existing
                    // file is only renamed to the name built from the new order and stamps; its
                    // content is kept.
                    if (item != savedItem) {
                        var savedFile: File? = null
                        if (savedItem != null && savedItem.fileName != null) {
                            savedFile = File(savedItem.fileName!!)
                        }
                        val newPath = getNewAndTempSplashFileName(item.id, middlePath, item.order, item.beginYmdt, item.endYmdt)[1]
                        savedFile?.renameTo(File(newPath))
                    }
                    fileMap.remove(id)
                    continue
                }
                LogUtil.d("SplashManager", "download start : " + item.url)
                saveSplashFile(item, middlePath)
            }
            for (key in fileMap.keys) {
                val item = fileMap[key]
                if (item != null && item.fileName != null) {
                    val file = File(item.fileName!!)
                    if (file.exists()) {
                        cachedFiles.add(file)
                    }
                }
            }
        }
    }

    private fun saveSplashFile(item: SplashItem, middlePath: String) {
        // Only onResourceReady writes anything, so a load that never delivers a file writes no
        // file. The downloaded file is copied to the temporary name and then renamed to the final
        // one.
        CoroutineScope(Dispatchers.IO).launch {
            GlideUtil.downloadOnly(appContext, item.url, object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    val srcFile = File(resource.absolutePath)
                    val priority = item.id
                    val orderNumber = item.order
                    val beginYmdt = item.beginYmdt
                    val endYmdt = item.endYmdt
                    val paths = getNewAndTempSplashFileName(priority, middlePath, orderNumber, beginYmdt, endYmdt)
                    val desteFile = File(paths[0])
                    try {
                        fileCopy(srcFile, desteFile)
                        desteFile.renameTo(File(paths[1]))
                        LogUtil.d("SplashManager", "download and saved : " + paths[1])
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.d("SplashManager", "exception : " + e.message)
                    }
                }

                // No placeholder is set, so nothing needs releasing here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    interface SplashFindListener {
        /**
         * isDefault is true only for the bundled fallback from getDefaultSplashFileUri; the two
         * type flags match what isVideoType and isMp4Type return.
         */
        fun onSplashFind(uri: String?, isVideoType: Boolean, isMp4Type: Boolean, isDefault: Boolean)
    }
}
