/*
 * Keeps a set of weak references to observers for each integer key, so registering here does not
 * stop an observer from being garbage collected.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakObserverRegistry {
    public HashMap<Integer, HashSet<WeakReference<Object>>> observers;

    public WeakObserverRegistry() {
        new SparseIntArray();
        this.observers = new HashMap<Integer, HashSet<WeakReference<Object>>>();
    }
}
