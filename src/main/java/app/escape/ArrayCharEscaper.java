/*
 * Escapes chars by indexing a replacement table with the char code; chars outside the table or
 * with a null slot stay as they are.
 */
package app.escape;

import com.google.common.escape.CharEscaper;

/**
 * An array backed CharEscaper.
 */
public final class ArrayCharEscaper extends CharEscaper {
    public final char[][] replacements;
    public final int replacementCount;

    public ArrayCharEscaper(char[][] replacements) {
        this.replacements = replacements;
        this.replacementCount = replacements.length;
    }

    @Override
    public final char[] escape(char c) {
        return c < replacementCount ? replacements[c] : null;
    }

    @Override
    public String escape(String s) {
        int i;
        int len;
        for (i = 0, len = s.length(); i < len; ++i) {
            char c = s.charAt(i);
            // At the first char needing a replacement, escapeSlow takes over from that index; e.g.
            // '<' (60) in "a<b" hands over at 1.
            if (c < replacements.length && replacements[c] != null) {
                return escapeSlow(s, i);
            }
        }

        return s;
    }
}
