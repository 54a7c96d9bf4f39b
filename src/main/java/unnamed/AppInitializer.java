/*
 * Builds startup initializers by reflection, running each one's dependencies depth-first before
 * its own create call and caching every result per class in a process-wide singleton. getInstance
 * lazily creates the single instance with double-checked locking on sLock. doInitialize takes the
 * same lock, so all initialization is serialized. The caller-supplied set holds the classes whose
 * initialization is in progress on the current dependency path, which is how cycles are found.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AppInitializer {
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashSet<Class<?>> mDiscovered = new HashSet<>();
    public final HashMap<Class<?>, Object> mInitialized = new HashMap<>();

    public AppInitializer(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity
        // or other short-lived context.
        this.mContext = context.getApplicationContext();
    }

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final <T> T doInitialize(Class<? extends StartupInitializer<?>> cls, Set<Class<?>> set) {
        synchronized (sLock) {
            boolean tracing = TraceUtils.isEnabled();
            T t;
            try {
                if (tracing) {
                    Trace.beginSection(cls.getSimpleName());
                }
                // A class already in the set is an ancestor on the current chain. For example, if
                // A needs B and B needs A, initializing A adds A, recursing into B then into A
                // finds A here.
                if (set.contains(cls)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
                }
                if (this.mInitialized.containsKey(cls)) {
                    t = (T) this.mInitialized.get(cls);
                } else {
                    set.add(cls);
                    try {
                        StartupInitializer<?> initializer = (StartupInitializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List<Class<? extends StartupInitializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator<Class<? extends StartupInitializer<?>>> it = dependencies.iterator();
                            while (it.hasNext()) {
                                Class<? extends StartupInitializer<?>> next = it.next();
                                if (!this.mInitialized.containsKey(next)) {
                                    // The recursion re-enters the synchronized block, which Java
                                    // allows because this thread already owns sLock; the result is
                                    // read later from mInitialized rather than returned here.
                                    doInitialize(next, set);
                                }
                            }
                        }
                        t = (T) initializer.create(this.mContext);
                        set.remove(cls);
                        this.mInitialized.put(cls, t);
                    } catch (Throwable th) {
                        throw new StartupException(th);
                    }
                }
            } finally {
                Trace.endSection();
            }
            return t;
        }
    }
}
