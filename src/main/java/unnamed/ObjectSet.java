/*
 * Set of objects stored in one open-addressing array with linear probing. add inserts after a
 * probe and doubles the table once size reaches three quarters of capacity; shiftKeys fills the
 * gap left by a removal. Slots are chosen by mixHash masked to the table size, and a null slot
 * means empty, so null values cannot be stored.
 */
package unnamed;

public final class ObjectSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] keys;

    public ObjectSet() {
        // 32 minus the leading zeros of 15 is 4, giving a capacity of 16, mask 15 and threshold
        // 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = capacity - 1;
        threshold = (int) (capacity * 0.75f);
        keys = (T[]) new Object[capacity];
    }

    public final void shiftKeys(int pos, Object[] table, int tableMask) {
        Object obj;
        // The caller must have found the key at pos already; size goes down before the chain after
        // pos is closed up.
        this.size--;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= tableMask;
                obj = table[next];
                if (obj == null) {
                    table[pos] = null;
                    return;
                }
                int slot = mixHash(obj.hashCode()) & tableMask;
                // Move the entry back only if its home slot lies outside (pos, next]
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    break;
                }
                next++;
            }
            table[pos] = obj;
            pos = next;
        }
    }

    public final boolean add(T value) {
        T[] table = this.keys;
        int currentMask = this.mask;
        // A value already present returns false and the table is left unchanged.
        int pos = mixHash(value.hashCode()) & currentMask;
        T current = table[pos];
        if (current != null) {
            if (current.equals(value)) {
                return false;
            }
            while (true) {
                pos = (pos + 1) & currentMask;
                current = table[pos];
                if (current == null) {
                    break;
                }
                if (current.equals(value)) {
                    return false;
                }
            }
        }
        table[pos] = value;
        int newSize = this.size + 1;
        this.size = newSize;
        // Adding the twelfth entry to a 16-slot table triggers the resize to 32 slots.
        if (newSize >= this.threshold) {
            T[] oldTable = this.keys;
            int index = oldTable.length;
            int newCapacity = index << 1;
            int newMask = newCapacity - 1;
            T[] newTable = (T[]) new Object[newCapacity];
            int remaining = newSize;
            while (true) {
                int left = remaining - 1;
                if (remaining == 0) {
                    this.mask = newMask;
                    this.threshold = (int) (newCapacity * 0.75f);
                    this.keys = newTable;
                    return true;
                }
                // The old table is scanned from the top down and exactly size entries are moved,
                // so the scan stops once the last entry is placed.
                do {
                    index--;
                } while (oldTable[index] == null);
                int slot = mixHash(oldTable[index].hashCode()) & newMask;
                if (newTable[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = oldTable[index];
                remaining = left;
            }
        } else {
            return true;
        }
    }

    /**
     * Multiplies by an odd constant and folds the high 16 bits into the low ones, so masking with
     * a small table still depends on every bit of the hash.
     */
    public static int mixHash(int hash) {
        int mixed = hash * -1640531527;
        return mixed ^ (mixed >>> 16);
    }
}
