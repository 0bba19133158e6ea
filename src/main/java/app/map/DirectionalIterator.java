/*
 * Linked-entry iterator whose two step methods pick a link field from the direction value.
 */
package app.map;

import androidx.arch.core.internal.a_2;

/**
 * Steps through linked entries; direction 0 and any other value walk opposite ways.
 */
public final class DirectionalIterator extends a_2 {
    public final int direction;

    public DirectionalIterator(LinkedEntry end, LinkedEntry start, int direction) {
        this.direction = direction;
        this.a = start;
        this.b = end;
    }

    @Override
    public final LinkedEntry b(LinkedEntry entry) {
        // Direction 0 moves along next here and along previous in a; any other direction, e.g. 1,
        // swaps them.
        return direction == 0 ? entry.next : entry.previous;
    }

    @Override
    public final LinkedEntry a(LinkedEntry entry) {
        return direction == 0 ? entry.previous : entry.next;
    }
}
