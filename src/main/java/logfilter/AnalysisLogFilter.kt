/*
 * Accepts names such as analysis_log_42.json; the directory argument is never consulted.
 */
package logfilter

import java.io.File
import java.io.FilenameFilter

object AnalysisLogFilter : FilenameFilter {
  override fun accept(dir: File?, filename: String) : Boolean {
    return filename.matches(Regex(String.format("^%s[0-9]+.json$", "analysis_log_")))
  }
}
