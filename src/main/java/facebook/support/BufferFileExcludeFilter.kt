package facebook.support

import java.io.File
import java.io.FilenameFilter

/**
 * Matches every file except the "buffer" prefixed ones.
 */
object BufferFileExcludeFilter : FilenameFilter {

    /**
     * @brief accept only when not "buffer" start files
     */
    override fun accept(dir: File?, filename: String): Boolean {
        return !filename.startsWith("buffer")
    }
}
