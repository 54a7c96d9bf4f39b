/*
 * Iterates an int progression as a primitive IntIterator, from a start value toward last by step.
 */
package unnamed;

import kotlin.collections.IntIterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator
{
    public final int last;
    public boolean hasRemaining;
    public int next;
    public final int step;
    
    /**
     * For example, (1, 5, 2) yields 1, 3, 5. An empty range such as (5, 1, 1) starts with
     * hasRemaining false.
     */
    public IntProgressionIterator(int n, final int last, final int step) {
        this.step = step;
        this.last = last;
        boolean hasRemaining;
        if (step > 0) {
            hasRemaining = (n <= last);
        }
        else {
            hasRemaining = (n >= last);
        }
        this.hasRemaining = hasRemaining;
        if (!hasRemaining) {
            // Pinning next to last makes the first nextInt call on an empty range hit the throwing
            // branch.
            n = last;
        }
        this.next = n;
    }
    
    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }
    
    @Override
    public final int nextInt() {
        final int next = this.next;
        if (next == this.last) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            // Returning last clears the flag, so hasNext turns false after the final value.
            this.hasRemaining = false;
        }
        else {
            this.next = this.step + next;
        }
        return next;
    }
}
