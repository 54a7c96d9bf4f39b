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
     * Tracks only while enabled; logging and saving a report also need auto-logging.
     */
    public static final void reportCrash(Throwable t, Object o) {
        if (enabled) {
            trackedObjects.add(o);
            if (AppContext.isAutoLogEnabled()) {
                Logger2.handleException(t);
                new CrashReport(t, CrashReport.CrashType.CrashShield).save();
            }
        }
    }

    public static final boolean isTracked(Object o) {
        return trackedObjects.contains(o);
    }
}
