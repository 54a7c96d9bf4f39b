/*
 * Closed integer range from first to last with step 1. It is empty when first exceeds last. All
 * empty ranges are equal to each other and hash to -1, whatever their bounds.
 */
package unnamed;

public final class IntRange extends IntProgression {
    /**
     * Empty because 1 > 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);
    public static final Companion Companion = new Companion();

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Empty ranges match even with different bounds; for example, 5..2 equals 1..0.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) obj;
            if (this.first == intRange.first && this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..5 hashes to 2 * 31 + 5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public static final class Companion {
    }
}
