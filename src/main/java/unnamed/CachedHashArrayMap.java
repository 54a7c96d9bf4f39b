/*
 * ArrayMap that memoizes its hashCode; each overridden mutator resets the stored hash to zero, so
 * the next hashCode call recomputes it from the current contents.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {
	public int cachedHash;

	@Override
	public final V removeAt(int index) {
		cachedHash = 0;
		return super.removeAt(index);
	}

	@Override
	public final void clear() {
		cachedHash = 0;
		super.clear();
	}

	@Override
	public final int hashCode() {
		// hash为0时，计算一次
		if (cachedHash == 0) {
			// Zero doubles as the "not computed" marker, so a map whose real hash is zero
			// recomputes on every call.
			cachedHash = super.hashCode();
		}
		return cachedHash;
	}

	@Override
	public final V setValueAt(int index, V value) {
		cachedHash = 0;
		return super.setValueAt(index, value);
	}

	@Override
	public final void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
		cachedHash = 0;
		super.putAll(map);
	}

	@Override
	public final V put(K key, V value) {
		cachedHash = 0;
		return super.put(key, value);
	}
}
