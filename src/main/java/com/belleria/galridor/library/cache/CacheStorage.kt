/*
 * Keeps cached responses on disk as one directory per key, each holding a "header" file and a
 * "body" file, with a size-bounded in-memory map of loaded entries in front of the disk.
 * Construction starts a background pass that deletes expired directories and the oldest ones
 * beyond maxCacheSize. put hands data to the inner Writer, which writes it on the calling thread,
 * then drops any memory copy of that key. get and getSavedTime read back through CacheEntry, which
 * loads both files and feeds putInMemory. A read-write lock lets reads run together while cleanup,
 * puts and deletion each run alone, and totalSize tracks the bytes held in the map.
 */
package com.belleria.galridor.library.cache

import com.belleria.galridor.library.common.utils.IOUtils
import com.belleria.galridor.library.common.utils.LogUtil
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * A negative expiredMilliTimes turns expiry off everywhere. maxCacheSize bounds only the startup
 * cleanup, and maxMemorySize bounds the summed loadedByteSize of the map.
 */
class CacheStorage(
    val cacheDir: File,
    val maxCacheSize: Long,
    val maxMemorySize: Long,
    val expiredMilliTimes: Long
) {

    companion object {
        private const val TAG = "CacheStorage"
    }

    /**
     * Keyed by directory name. The synchronized wrapper makes each single map call atomic, since
     * getFromMemory changes the map while only the shared read lock is held.
     */
    private val entries = Collections.synchronizedMap(mutableMapOf<String, CacheEntry>())
    /**
     * Created on the first put and kept for the life of the storage.
     */
    private var writer: Writer? = null
    /**
     * Sum of loadedByteSize over the entries in the map, kept in step by putInMemory and
     * getFromMemory.
     */
    private val totalSize = AtomicLong()
    /**
     * Reads (get, getSavedTime) share readLock, while the startup cleanup, put, deleteAll and
     * finish take writeLock.
     */
    private val rwLock = ReentrantReadWriteLock()
    private val readLock = rwLock.readLock()
    private val writeLock = rwLock.writeLock()

    init {
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // The cleanup runs on its own thread, so construction returns at once. A read or put that
        // reaches the lock while cleanup holds writeLock waits for the cleanup to finish.
        Thread(Initializer()).start()
    }

    inner class Initializer : Runnable {
        override fun run() {
            LogUtil.d(TAG, "Initializer Run Cache Dir : ${cacheDir.absolutePath}")
            writeLock.lock()
            try {
                // listFiles returns null if the directory can't be listed, and then nothing is
                // deleted.
                val files = cacheDir.listFiles()
                if (files != null) {
                    // Newest files first, so the oldest ones are dropped once the size limit is reached
                    Arrays.sort(files) { f1, f2 -> f2.lastModified().compareTo(f1.lastModified()) }
                    var total = 0L
                    // total is checked before the directory is added, so the last kept directory
                    // may take the sum past the limit. With a limit of 100 and newest sizes 60, 50
                    // and 10, the first two are kept (total 110) and the third is deleted.
                    files.forEach { file ->
                        if (isValid(file.lastModified()) && total < maxCacheSize) {
                            LogUtil.d(
                                TAG,
                                "initializer is Valid: ${file.name} : ${file.length()} : ${file.lastModified()} : $total"
                            )
                            // Only direct children are counted; see dirSize.
                            total += dirSize(file)
                        } else {
                            LogUtil.d(
                                TAG,
                                "${file.lastModified()} : $total : $maxCacheSize"
                            )
                            LogUtil.d(
                                TAG,
                                "initializer is NOT Valid: ${file.name} : ${file.length()} : ${file.lastModified()} : $total"
                            )
                            // Expired directories are deleted whatever the running total is.
                            IOUtils.deleteFile(file)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                writeLock.unlock()
            }
        }
    }

    /**
     * Queues put requests in putList and drains them right away in run, so each write finishes
     * before the put call returns.
     */
    private inner class Writer {

        val putList = LinkedList<CacheStorage.Data>()
        val lockObj = java.lang.Object()
        /**
         * Cleared by stop. Once it is false, run leaves queued data unwritten.
         */
        private var running = true

        fun put(
            fileName: String,
            header: ByteArray,
            inputStream: InputStream
        ) {
            synchronized(lockObj) {
                putList.add(
                    CacheStorage.Data(
                        dirName = fileName,
                        inputStream = inputStream,
                        headerByteArray = header
                    )
                )
                lockObj.notifyAll()
                // Drains the queue on the caller's thread while lockObj is still held. The monitor
                // is reentrant, so the nested synchronized block in run doesn't block.
                run()
            }
        }

        fun put(
            fileName: String,
            header: ByteArray,
            body: ByteArray
        ) {
            synchronized(lockObj) {
                putList.add(
                    CacheStorage.Data(
                        dirName = fileName,
                        headerByteArray = header,
                        bodyByteArray = body
                    )
                )
                lockObj.notifyAll()
                run()
            }
        }

        fun run() {
            if (running) {
                try {
                    // Polls one item at a time under lockObj and keeps looping until the list is
                    // empty, including items added by other callers in the meantime.
                    while (putList.size > 0) {
                        var isSuccess = false
                        synchronized(lockObj) {
                            val cacheData: CacheStorage.Data? = putList.pollFirst()
                            cacheData?.let {
                                val fileName: String = cacheData.dirName
                                isSuccess = write(cacheData)
                                LogUtil.d(
                                    TAG,
                                    "file write(${if (isSuccess) "success" else "fail"}) : $fileName"
                                )
                            }
                        }
                        LogUtil.d(TAG, "cache put isSuccess ? $isSuccess")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Called only from finish. Puts after it still add to putList, but nothing more is
         * written.
         */
        fun stop() {
            running = false
        }

        /**
         * Returns true only when both files were written. An existing directory for the same name
         * is deleted first, so a write replaces the old header and body instead of merging with
         * them.
         */
        fun write(data: CacheStorage.Data): Boolean {
            try {
                val dir = File(cacheDir.absolutePath + File.separator + data.dirName).apply {
                    if (exists()) IOUtils.deleteFile(this)
                    mkdirs()
                }
                // Both files sit in the key's directory, and CacheEntry reads them back by these
                // same names.
                val bodyFile = File(dir.absolutePath, "body")
                val headerFile = File(dir.absolutePath, "header")
                val isSuccessHeader: Boolean =
                    writeBytes(headerFile, data.headerByteArray)
                return if (!isSuccessHeader) {// 헤더 실패하면 false
                    false
                } else {
                    if (data.inputStream != null) {// inputStream 있으면 스트림 쓰기
                        var os: FileOutputStream? = null
                        try {
                            os = FileOutputStream(bodyFile)
                            val buff = ByteArray(1024)
                            var read: Int
                            while (data.inputStream.read(buff).also { read = it } > 0) {
                                os.write(buff, 0, read)
                            }
                            os.flush()
                            true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Removing the whole directory, header included, keeps a partly
                            // written body from being loaded later by CacheEntry.
                            IOUtils.deleteFile(dir)
                            false
                        } finally {
                            if (os != null) {
                                try {
                                    os.close()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else {// inputstream 없으면 바이너리에는 byteArray 쓰기
                        // With no stream and no body array the result is false, while the header
                        // file already written stays on disk. CacheEntry then loads nothing from
                        // it because the body is missing.
                        var isSuccessBody = false
                        data.bodyByteArray?.let {// 있으면 바이너리 쓰기
                            isSuccessBody = writeBytes(bodyFile, it)
                        }
                        isSuccessBody
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // bytes 파일쓰기
        private fun writeBytes(file: File, bytes: ByteArray): Boolean {
            var os: FileOutputStream? = null
            return try {
                os = FileOutputStream(file)
                os.write(bytes)
                os.flush()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            } finally {
                if (os != null) {
                    try {
                        os.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Snapshot of one key's directory, loaded fully into memory when constructed.
     */
    private class CacheEntry {
        val dirFile: File
        var bodyBytesData: ByteArray? = null
        var headerBytesData: ByteArray? = null
        var savedTime: Long = 0
        /**
         * Body plus header bytes. It is zero when the body is missing, empty or unreadable, and
         * every caller treats zero as a miss.
         */
        var loadedByteSize = 0

        constructor(file: File) {
            this.dirFile = file
            val bodyFile = File(
                file,
                "body"
            )
            if (bodyFile.exists()) {
                val bos = ByteArrayOutputStream()
                try {
                    val bis: InputStream = BufferedInputStream(FileInputStream(bodyFile))
                    IOUtils.copy(bis, bos, true)
                    bodyBytesData = bos.toByteArray()
                    // savedTime comes from the body file, while expiry in isValid uses the
                    // directory's timestamp.
                    savedTime = bodyFile.lastModified()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        bos.close()
                    } catch (e: IOException) {
                    }
                }
            }
            loadedByteSize = if (bodyBytesData != null) bodyBytesData!!.size else 0
            // The header is read only when a non-empty body was loaded, so an entry with no body
            // never counts header bytes.
            if (loadedByteSize > 0) {
                val headerFile = File(
                    file,
                    "header"
                )
                if (headerFile.exists()) {
                    val hos = ByteArrayOutputStream()
                    try {
                        val bis: InputStream = BufferedInputStream(FileInputStream(headerFile))
                        IOUtils.copy(bis, hos, true)
                        headerBytesData = hos.toByteArray()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            hos.close()
                        } catch (e: IOException) {
                        }
                    }
                }
                loadedByteSize += if (headerBytesData != null) headerBytesData!!.size else 0
            }
        }

        /**
         * A directory deleted from disk counts as expired even if its bytes are still in memory.
         * With expiredMilliTimes of 60000 and a directory modified at time 1000, the entry stays
         * valid until the clock reaches 61000.
         */
        fun isValid(expiredMilliTimes: Long): Boolean {
            if (expiredMilliTimes < 0) return true
            return if (!dirFile.exists()) false else System.currentTimeMillis() < dirFile.lastModified() + expiredMilliTimes
        }
    }

    /**
     * Builds the entry from disk whenever the directory exists and isn't expired, ignoring any
     * copy already in memory.
     */
    private fun loadFromDisk(dirName: String): CacheEntry? {
        val file = File(
            StringBuilder(cacheDir.absolutePath)
                .append(File.separator)
                .append(dirName).toString()
        )
        if (file.exists() && isValid(file.lastModified())) {
            val fileEntry = CacheEntry(file)
            // The entry is stored only if it fits under maxMemorySize, but it is returned either
            // way.
            putInMemory(dirName, fileEntry)
            val msg = "file_read : $dirName : ${entries.size}"
            LogUtil.d(TAG, msg)
            return fileEntry
        }
        return null
    }

    /**
     * Returns a hit only for a non-empty, unexpired entry. A stale or empty one is removed and its
     * size taken off totalSize.
     */
    private fun getFromMemory(fileName: String): CacheEntry? {
        return if (entries.containsKey(fileName)) {
            val entry = entries[fileName]
            if (entry != null && entry.loadedByteSize > 0 && entry.isValid(expiredMilliTimes)) {
                // Re-putting subtracts and re-adds the same size, so totalSize is unchanged, and
                // the key moves to the end of the map's insertion order.
                putInMemory(fileName, entry)
                val msg = "memory_read : $fileName"
                LogUtil.d(TAG, msg)
                entry
            } else {
                val size = if (entry != null) entry.loadedByteSize else 0
                if (size > 0) totalSize.addAndGet(-size.toLong())
                entries.remove(fileName)
                null
            }
        } else null
    }

    /**
     * Keeps totalSize equal to the sum of loadedByteSize over the stored entries. The old entry's
     * size is subtracted before the new one is added. Passing null, an empty entry or one that
     * would pass maxMemorySize just evicts the key.
     */
    private fun putInMemory(fileName: String, entry: CacheEntry?) {
        if (entries.containsKey(fileName)) {
            val oldEntry = entries.remove(fileName)
            val size = if (oldEntry != null) oldEntry.loadedByteSize else 0
            if (size > 0) {
                totalSize.addAndGet(-size.toLong())
            }
        }
        // With maxMemorySize 1000, totalSize 900 and an entry of 150 bytes, 900 + 150 = 1050
        // exceeds the limit. The entry is then not stored, and any old copy stays evicted.
        if (entry != null && entry.loadedByteSize > 0 && totalSize.get() + entry.loadedByteSize <= maxMemorySize) {
            entries[fileName] = entry
            totalSize.addAndGet(entry.loadedByteSize.toLong())
        }
    }

    /**
     * Removes the cache directory itself as well. A later put recreates it, since write calls
     * mkdirs on the key's directory path.
     */
    fun deleteAll() {
        writeLock.lock()
        try {
            // Delete the cache entries and the entire cache directory.
            entries.clear()
            IOUtils.deleteFile(cacheDir)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Stops the writer before clearing memory, both under writeLock so no put is mid-write. The
     * disk contents are kept unless deleteAll is true.
     */
    fun finish(deleteAll: Boolean) {
        writeLock.lock()
        try {
            // Delete the cache entries
            writer?.stop()
            entries.clear()
            if (deleteAll) {
                IOUtils.deleteFile(cacheDir)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Returns header then body, or null on a miss, expiry or error. The header slot can be null
     * when the header file is missing or unreadable.
     */
    operator fun get(dirName: String): Array<ByteArray?>? {
        readLock.lock()
        return try {
            // Always reads from disk, so every call loads the full files even when the key is
            // already in memory.
            val fileEntry = loadFromDisk(dirName)
            val byteSize = if (fileEntry != null) fileEntry.loadedByteSize else 0
            // LoadFromDisk 메소드 내에서 메모리 캐싱을 진행하기 때문에 따로 memory에 저장할 로직 필요없어요.
            if (byteSize > 0) arrayOf(
                fileEntry?.headerBytesData,
                fileEntry?.bodyBytesData
            ) else null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Returns the body file's modification time, or -1 when the key is absent, expired or empty,
     * or when reading fails.
     */
    fun getSavedTime(dirName: String): Long {
        readLock.lock()
        return try {
            var entry = getFromMemory(dirName)
            // Memory is tried first, and a disk load also fills memory for the next call.
            if (entry == null || entry.loadedByteSize <= 0) entry = loadFromDisk(dirName)
            return if (entry != null && entry.loadedByteSize > 0) entry.savedTime else -1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Same rule as CacheEntry.isValid, but for a raw timestamp and without checking that the file
     * exists.
     */
    fun isValid(fileModifiedTime: Long): Boolean {
        if (expiredMilliTimes < 0) return true
        return if (System.currentTimeMillis() < fileModifiedTime + expiredMilliTimes) true else false
    }

    /**
     * Sums the lengths of a directory's direct children only. For a plain file, listFiles returns
     * null and the file's own length is used.
     */
    private fun dirSize(dir: File): Long =
        dir.listFiles()?.fold(0L) { acc, f -> acc + f.length() } ?: dir.length()

    /**
     * Writes the key synchronously through the writer, then evicts the memory copy so the next
     * read of this key loads the new files from disk.
     */
    fun put(keyName: String, header: ByteArray, inputStream: InputStream) {
        writeLock.lock()
        try {
            if (writer == null) writer = Writer()
            writer!!.put(keyName, header, inputStream)
            putInMemory(keyName, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Same as the stream version but writes body bytes. writeLock keeps reads out until both files
     * are on disk.
     */
    fun put(keyName: String, header: ByteArray, body: ByteArray) {
        writeLock.lock()
        try {
            if (writer == null) writer = Writer()
            writer!!.put(keyName, header, body)
            putInMemory(keyName, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * One queued write, where either inputStream or bodyByteArray supplies the body. write uses
     * the stream when both are set.
     */
    private data class Data(
        val dirName: String,
        val inputStream: InputStream? = null,
        val headerByteArray: ByteArray,
        val bodyByteArray: ByteArray? = null,
    ) {
        /**
         * Arrays compare by content, and the stream is compared with its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (dirName != other.dirName) return false
            if (inputStream != other.inputStream) return false
            if (!headerByteArray.contentEquals(other.headerByteArray)) return false
            if (bodyByteArray != null) {
                if (other.bodyByteArray == null) return false
                if (!bodyByteArray.contentEquals(other.bodyByteArray)) return false
            } else if (other.bodyByteArray != null) return false

            return true
        }

        /**
         * Mirrors equals by using content hashes for the arrays, so equal items hash alike.
         */
        override fun hashCode(): Int {
            var result = dirName.hashCode()
            result = 31 * result + (inputStream?.hashCode() ?: 0)
            result = 31 * result + headerByteArray.contentHashCode()
            result = 31 * result + (bodyByteArray?.contentHashCode() ?: 0)
            return result
        }
    }

}
