package facebook.support

import java.io.File
import java.io.FilenameFilter

/**
 * Matches only the "buffer" prefixed files.
 */
object BufferFileFilter : FilenameFilter {

    /**
     * @brief accept only "buffer" start files
     */
    override fun accept(dir: File?, filename: String): Boolean {
        return filename.startsWith("buffer")
    }
}
