/*
 * Creates and cleans up buffer files. Their names start with "buffer" and end in a number from
 * FileLruCache.j, and the two filters select or exclude such files.
 */
package facebook.support

import com.facebook.internal.FileLruCache
import java.io.File
import java.io.FilenameFilter

object BufferFileManager {

    private val excludeBufferFilter = BufferFileExcludeFilter

    private val bufferFileFilter = BufferFileFilter

    /**
     * Accepts only names starting with "buffer", so deleteAll removes only those files.
     */
    fun excludeNonBufferFiles(): FilenameFilter = bufferFileFilter

    fun excludeBufferFiles(): FilenameFilter = excludeBufferFilter

    /**
     * For example, if incrementAndGet returns 7, the file is buffer7 inside bufferFolder, or a
     * relative buffer7 when bufferFolder is null.
     */
    fun newFile(bufferFolder: File?): File = File(bufferFolder, "buffer" + FileLruCache.j.incrementAndGet())

    /**
     * delete all saved buffer file
     */
    fun deleteAll(root: File) {
        // A null listing, as when root is not a directory, counts as empty, and failed deletes are
        // ignored.
        for (file in ((root.listFiles(excludeNonBufferFiles())
                ?: emptyArray()))) {
            file.delete()
        }
    }
}
