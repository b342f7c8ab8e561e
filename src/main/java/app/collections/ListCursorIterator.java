/*
 * A bidirectional ListIterator over a List that tracks an integer cursor sitting between elements,
 * where next() reads at the cursor and previous() reads just before it. Both moves record the
 * index they read, and set() later writes to that index.
 */
package app.collections;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ListCursorIterator implements ListIterator, KMappedMarker {
    /**
     * Gap position in the range 0 to size: next() reads index cursor and previous() reads index
     * cursor minus one.
     */
    public int cursor;
    public final Object list;
    // The index that the last next() or previous() returned: the element set() replaces.
    private int lastIndex = -1;

    /**
     * Passing i as the list size starts iteration at the end, so iterating backward with
     * previous() begins there.
     */
    public ListCursorIterator(List list, int i) {
        this.list = list;
        this.cursor = i;
    }

    @Override
    public final void add(Object obj) {
        ((List) this.list).add(this.cursor, obj);
        // Stepping past the insert keeps next() on the old element: for list [a,b] with cursor 1,
        // add(x) gives [a,x,b] with cursor 2, and next() returns b.
        this.cursor++;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < ((List) this.list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        int i = this.cursor;
        // For cursor 0, this returns get(0) and leaves cursor at 1; past the end, List.get throws
        // IndexOutOfBoundsException.
        this.cursor = i + 1;
        this.lastIndex = i;
        return ((List) this.list).get(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        int i = this.cursor - 1;
        this.cursor = i;
        this.lastIndex = i;
        return ((List) this.list).get(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void remove() {
        // Removes the element just before the cursor and steps back onto the gap it leaves.
        int i = this.cursor - 1;
        this.cursor = i;
        ((List) this.list).remove(i);
    }

    @Override
    public final void set(Object obj) {
        ((List) this.list).set(this.lastIndex, obj);
    }
}
