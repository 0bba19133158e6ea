/*
 * Accepts names starting with crash_log_, shield_log_ or thread_check_log_ followed by digits,
 * e.g. crash_log_9.json.
 */
package logfilter

import java.io.File
import java.io.FilenameFilter

object CrashLogFilter : FilenameFilter {
  override fun accept(dir: File?, filename: String) : Boolean {
    return filename.matches(Regex(String.format("^(%s|%s|%s)[0-9]+.json$", "crash_log_", "shield_log_", "thread_check_log_")))
  }
}
