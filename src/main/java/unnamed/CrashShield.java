package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    public static boolean enabled;
    /**
     * Weak keys let tracked objects still be garbage collected.
     */
    public static final Set<Object> trackedObjects = Collections.newSetFromMap(new WeakHashMap());
    public static final CrashShield instance = null;

    /**
     * Tracks only while enabled (nothing enables it, and the SDK's crash-report saving is not here).
     */
    public static final void reportCrash(Throwable t, Object o) {
        if (enabled) {
            trackedObjects.add(o);
        }
    }

    public static final boolean isTracked(Object o) {
        return trackedObjects.contains(o);
    }
}
