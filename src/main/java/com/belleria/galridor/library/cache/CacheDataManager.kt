package com.belleria.galridor.library.cache

import com.belleria.galridor.common.GalriDorApplication
import java.io.File
import java.io.InputStream
import java.util.UUID

/**
 * One manager per absolute cache path; init registers each new instance in managerMap.
 */
class CacheDataManager private constructor(cacheDir: File, maxSDKBSize: Long, maxMemoryKBSize: Long, expiredTimes: Long) {

    companion object {
        val managerMap: MutableMap<String, CacheDataManager> = HashMap()
        val savedMaxAge: MutableMap<String, Long> = HashMap()
        var isFinishing = false
        fun getCacheDir(cacheName : String): File?{
            // Returns null when the application or its context is not available yet.
            GalriDorApplication.instance?.applicationContext?.cacheDir ?: return null
            return File(GalriDorApplication.instance?.applicationContext?.cacheDir,cacheName)
        }
        /**
         * @param maxSDKBSize Cache size limit on SDCard in KB.
         *     size <= 0 is passed on as -1.
         * @param maxMemoryKBSize Cache size limit on memory in KB.
         *     size <= 0 is passed on as -1.
         * @param expiredTimes Elapsed time expired cached data.
         */
        fun getManager(cacheDir: File, maxSDKBSize: Long, maxMemoryKBSize: Long, expiredTimes: Long): CacheDataManager {
            // If a manager already exists for this path, the size and expiry arguments are
            // ignored.
            return managerMap[cacheDir.absolutePath]
                    ?: CacheDataManager(cacheDir, maxSDKBSize, maxMemoryKBSize, expiredTimes)
        }

        fun finishAll() {
            if (isFinishing) {
                return
            }

            // Set before the loop and never reset here, so any later call returns at once.
            isFinishing = true
            for (key in managerMap.keys) {
                val manager = managerMap[key]
                manager?.finish(true)
            }

            managerMap.clear()
            savedMaxAge.clear()
        }

        private fun keyToUuid(key: String): String {
            // Name-based UUID, so the same key always maps to the same 36-character storage key.
            return UUID.nameUUIDFromBytes(key.toByteArray()).toString()
        }
    }

    private val storage: CacheStorage

    /**
     * Converts KB to bytes, so 512 becomes 524288; 0 or below becomes -1.
     */
    init {
        // storage limit on memory
        val maxMemorySize = if (maxMemoryKBSize <= 0) -1L else 1024 * maxMemoryKBSize
        // storage limit on SDCard.
        val maxCacheSize = if (maxSDKBSize <= 0) -1L else 1024 * maxSDKBSize
        storage = CacheStorage(cacheDir, maxCacheSize, maxMemorySize, expiredTimes)
        // Registered only after storage is built, so a registered manager always has a storage.
        managerMap[cacheDir.absolutePath] = this
    }

    fun clear() = storage.deleteAll()

    fun finish(deleteAll: Boolean) = storage.finish(deleteAll)


    /** @param key it uses hash key. */
    operator fun get(key: String): Array<ByteArray?>? = storage.get(keyToUuid(key))

    /** @param key it uses hash key. */
    fun getSavedTime(key: String): Long = storage.getSavedTime(keyToUuid(key))

    fun put(key: String, header: ByteArray, inputStream: InputStream) = storage.put(keyToUuid(key), header, inputStream)

    fun put(key: String, header: ByteArray, body: ByteArray) = storage.put(keyToUuid(key), header, body)
}
