/*
 * An LRU cache that weighs each value by getSize, with a null value counting as 1. When a listener
 * is set, entryRemoved passes removed values to that listener's recycler.
 */
package unnamed;

public final class WeightedLruBucket extends SizeLruCache implements MarkerHolder
{

    public MarkerHolder.Marker listener;

    public WeightedLruBucket(final long size)
    {
        super(size);
    }

    @Override
    public int sizeOf(final Object value)
    {
        final SizedValueSource source = (SizedValueSource) value;
        return source == null ? 1 : source.getSize();
    }

    @Override
    public void entryRemoved(final Object key, final Object value) {
        final SizedValueSource removed = (SizedValueSource) value;
        final MarkerHolder.Marker listener = this.listener;
        if (listener != null && removed != null) {
            // Evicted values are handed back for recycling.
            ((ResourceEngine) listener).recycler.recycle(removed, true);
        }
    }

}
