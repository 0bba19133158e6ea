/*
 * Splits a character sequence into lines lazily, breaking on "\n", "\r" or "\r\n". hasNext scans
 * ahead once and caches the line's bounds in the fields, and next consumes that cache.
 */
package app.oauth.factory

class LineIterator(val string: CharSequence) : Iterator<String> {
    private var state: Int = UNKNOWN
    private var nextStart: Int = 0
    private var endIndex: Int = 0
    private var nextEndDelimiterLength: Int = 0

    private companion object {
        private const val UNKNOWN = 0
        private const val HAS_NEXT = 1
        private const val EXHAUSTED = 2
    }

    override fun hasNext(): Boolean {
        if (state == UNKNOWN) {
            // A negative delimiter length means the last, unterminated line has already been
            // returned.
            if (nextEndDelimiterLength < 0) {
                state = EXHAUSTED
                return false
            }
            val stringLength = string.length
            var end = -1
            var cur = nextStart
            while (cur < stringLength) {
                val c = string[cur]
                if (c == '\n' || c == '\r') {
                    end = cur
                    // "\r\n" counts as one break, so "a\r\nb" yields "a" then "b", with no empty
                    // line between them.
                    nextEndDelimiterLength = if (c == '\r' && cur + 1 < string.length && string[cur + 1] == '\n') 2 else 1
                    break
                }
                cur++
            }
            if (end >= 0) {
                state = HAS_NEXT
                endIndex = end
            } else {
                // With no break left, the rest is the final line. So an empty input, or one ending
                // in "\n", yields one final empty string.
                nextEndDelimiterLength = -1
                endIndex = stringLength
                state = HAS_NEXT
            }
        }
        return state == HAS_NEXT
    }

    override fun next(): String {

        if (!hasNext()) throw NoSuchElementException()
        state = UNKNOWN
        val start = nextStart
        // Steps past the delimiter so that the next scan starts on the following line.
        nextStart = endIndex + nextEndDelimiterLength
        return string.substring(start, endIndex)
    }
}
