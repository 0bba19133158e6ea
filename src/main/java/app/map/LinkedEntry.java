/*
 * Key-value pair with mutable next and previous links, compared and hashed by key and value only.
 */
package app.map;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * An immutable map entry linked to its neighbouring entries.
 */
public final class LinkedEntry implements Map.Entry {
    /**
     * The links can be rewired freely while the key and value stay fixed.
     */
    public LinkedEntry next;
    public LinkedEntry previous;

    public final Object key;
    public final Object value;

    public LinkedEntry(final Object key, final Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    @NonNull
    public Object getKey() {
        return this.key;
    }

    @Override
    @NonNull
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(final Object object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) return true;
        // Only another LinkedEntry can be equal and the links play no part; this entry's key must
        // be non-null, since its equals method is called.
        if (!(object instanceof LinkedEntry)) return false;
        LinkedEntry e = (LinkedEntry) object;
        return this.key.equals(e.key) && this.value.equals(e.value);
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes follows the Map.Entry hash rule, so equal entries hash
        // alike.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
