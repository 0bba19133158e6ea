/*
 * Writes log lines to rotating text files under the app's external cache directory through
 * java.util.logging. The object's init fixes the file name pattern with the start day.
 * initInfoWrite then opens the FileHandler once, attaches it to a dedicated Logger and records the
 * app version as the first entry. A single Date instance is shared by init and by the formatter,
 * which stamps each record with the current time.
 */
package com.belleria.galridor.library.common

import android.content.Context
import android.content.pm.PackageManager
import com.belleria.galridor.library.common.utils.LogUtil
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

object FileLog {
    private var logger: Logger? = null
    private var fileHandler: FileHandler? = null
    private var logDirectory: String? = null
    private var logFileNamePattern = "file_log_%g.txt"
    private var initialized = false
    /**
     * Month-day and time down to milliseconds, followed by a colon; this is put in front of every
     * record.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS:", Locale.getDefault())
    private val date = Date()

    init {
        try {
            val fileNameFormat: DateFormat = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
            date.time = System.currentTimeMillis()
            // The day is fixed when the object is first used, so a process running past midnight
            // keeps writing to the earlier day's files.
            logFileNamePattern = "file_log_" + fileNameFormat.format(date) + "_%g.txt"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initInfoWrite(context: Context) {
        // Repeat calls return early once setup has fully succeeded.
        if (initialized) return
        logDirectory =
            context.externalCacheDir?.absolutePath + File.separator + "flog"
        logDirectory?.let {
            val directory = File(it)
            if (!directory.exists()) directory.mkdirs()
        }
        try {
            // %g is replaced by the generation number 0 to 9: each file holds at most 0x80000
            // bytes (512 KiB), up to 10 files rotate, and append=true continues existing files
            // instead of truncating them.
            fileHandler =
                FileHandler(
                    "$logDirectory${File.separator}$logFileNamePattern",
                    0x80000,
                    10,
                    true
                )
            fileHandler?.formatter = object : Formatter() {
                override fun format(record: LogRecord?): String {
                    date.time = System.currentTimeMillis()
                    return (dateFormat.format(date) + record?.message)
                }
            }
            logger = Logger.getLogger(FileLog::class.java.name)
            logger?.addHandler(fileHandler)
            logger?.level = Level.ALL
            // Without this, records would also reach the root logger's handlers.
            logger?.useParentHandlers = false
            LogUtil.d("FileLog", "init success.")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtil.d("FileLog", "init failure.")
        }
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            logger?.log(
                Level.INFO,
                "versionName:" + pInfo.versionName + ", versionCode:" + pInfo.versionCode
            )
            // initialized is set only after the version line is written, so a failure above leaves
            // it false and the next call repeats the setup.
            initialized = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun writeE(tag: String, msg: String) {
    }


    fun writeD(tag: String, msg: String) {
    }
}
