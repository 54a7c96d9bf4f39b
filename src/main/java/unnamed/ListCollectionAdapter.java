/*
 * Adapts an IndexedSet to the CollectionViews interface, treating each element as both key and
 * value; map-only operations throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class ListCollectionAdapter extends CollectionViews<Object, Object> {
    public final IndexedSet list;

    public ListCollectionAdapter(IndexedSet set) {
        this.list = set;
    }

    @Override
    public final Object getEntry(int i, int i2) {
        // The second index is ignored because key and value are the same element; this reads the
        // backing array directly, so i must be below itemCount.
        return this.list.items[i];
    }

    @Override
    public final int size() {
        return this.list.itemCount;
    }

    @Override
    public final Map<Object, Object> asMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final int indexOf(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override
    public final int indexOfValue(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override
    public final void put(Object obj, Object obj2) {
        // Only the key is added; the value argument is dropped.
        this.list.add(obj);
    }

    @Override
    public final void removeAt(int i) {
        this.list.removeAt(i);
    }

    @Override
    public final Object setEntry(int i, Object obj) {
        throw new UnsupportedOperationException("not a map");
    }
}
