package app.escape;

import app.common.Variant;

/**
 * Holds a shared static instance.
 */
public abstract class EscaperConstants {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final Variant defaultEscaper = new Variant(6);
}
