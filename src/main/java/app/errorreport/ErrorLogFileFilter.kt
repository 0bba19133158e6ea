/*
 * Accepts only file names that begin with error_log_, continue with one or more digits and end in
 * json; the directory is ignored.
 */
package app.errorreport

import java.io.File
import java.io.FilenameFilter

object ErrorLogFileFilter : FilenameFilter
{
    override fun accept(dir: File?, filename: String): Boolean {
        return Regex(String.format("^%s[0-9]+.json$", "error_log_")).matches(filename)
    }
}
