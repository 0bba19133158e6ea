/*
 * Accepts names such as anr_log_7.json; at least one digit must follow the prefix.
 */
package logfilter

import java.io.File
import java.io.FilenameFilter

object AnrLogFilter : FilenameFilter {
  override fun accept(dir: File?, filename: String) : Boolean {
    return filename.matches(Regex(String.format("^%s[0-9]+.json$", "anr_log_")))
  }
}
