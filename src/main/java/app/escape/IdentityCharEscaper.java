/*
 * Escaper that changes nothing: strings come back unchanged after a null check, and no single char
 * has a replacement.
 */
package app.escape;

import com.google.common.base.Preconditions;
import com.google.common.escape.CharEscaper;

public final class IdentityCharEscaper extends CharEscaper {
    @Override
    public String escape(String s) {
        return Preconditions.checkNotNull(s);
    }

    @Override
    public final char[] escape(char c) {
        return null;
    }
}
