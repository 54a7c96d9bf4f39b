/*
 * LRU cache bounded by total weight. The LinkedHashMap is in access order, so get and put move an
 * entry to the end and trimToSize evicts from the front. Each value's weight comes from sizeOf (1
 * by default, making maxSize an entry count) and is stored with it in an Entry. entryRemoved is
 * called for evicted, replaced-by-different or rejected values, and every public method
 * synchronizes on the cache.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLruCache<T, Y> {
	public final LinkedHashMap map = new LinkedHashMap(100, 0.75F, true);
	public long maxSize;
	public long size;

	public SizeLruCache(long size) {
		this.maxSize = size;
	}

	public final synchronized Y put(T key, Y value) {
		int item = sizeOf(value);
		// 超出大小，返回
		if (item >= maxSize) {
			entryRemoved(key, value);
			return null;
		}
		if (value != null) {
			size += item;
		}
		// 返回旧值并替换
		Object old = map.put(key, value != null ? new Entry(value, item) : null);
		if (old != null) {
			// The replaced entry's weight is subtracted before trimming.
			size -= ((Entry) old).size;
			if (!((Entry) old).value.equals(value)) {
				entryRemoved(key, (Y) ((Entry) old).value);
			}
		}
		trimToSize(maxSize);
		return old != null ? (Y) ((Entry) old).value : null;
	}

	public final synchronized void trimToSize(long maxSize) {
		for (; size > maxSize; ) {
			Iterator entry = map.entrySet().iterator();
			// The first entry in access order is the least recently used one.
			Map.Entry last = (Map.Entry) entry.next();
			Entry value = (Entry) last.getValue();
			size -= value.size;
			T key = (T) last.getKey();
			entry.remove();
			entryRemoved(key, (Y) value.value);
		}
	}

	public final synchronized Y get(T key) {
		Entry value = (Entry) map.get(key);
		return (value != null) ? (Y) value.value : null;
	}

	public int sizeOf(Y value) {
		return 1;
	}

	public void entryRemoved(T key, Y value) {}

	public static final class Entry<Y> {
		public final Y value;
		public final int size;

		public Entry(Y value, int size) {
			this.value = value;
			this.size = size;
		}
	}
}
