/*
 * Holds an element array, starting at sixteen slots, with head and tail indexes.
 */
package unnamed;

public final class RingBuffer<T> {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
