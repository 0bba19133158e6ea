/*
 * Thin wrappers over android.util.Log that fall back to the shared tag for a null tag, plus a
 * helper that locates the push log file.
 */
package com.belleria.galridor.library.common.utils

import android.util.Log
import com.belleria.galridor.common.GalriDorApplication
import java.io.File

object LogUtil {
    private const val TAG = "GalriDor"

    fun d(msg: String?) = d(TAG, msg)
    fun d(tag: String?, msg: String?) {
        // An empty string stands in for a null message, because Log rejects a null message with an
        // exception.
        Log.d(tag ?: TAG, msg ?: "")
    }

    fun i(msg: String?) = i(TAG, msg)
    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg ?: "")
    }

    fun e(msg: String?) = e(TAG, msg)
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: TAG, msg ?: "")
    }

    /**
     * There is no single-argument warning variant, so callers always pass a tag, even if it is
     * null.
     */
    fun w(tag: String?, msg: String?) {
        Log.w(tag ?: TAG, msg ?: "")
    }

    /** 푸시 수신 로그 파일 (외부 캐시 디렉토리) */
    fun getPushLogFile(): File? =
        GalriDorApplication.instance?.externalCacheDir?.let { File(it, "push_log.txt") }
}
