/*
 * Logs a warning under the LOTTIE tag at most once for each distinct message.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class LottieLogger {
    /**
     * Static, so deduplication spans every instance for the life of the process, and entries are
     * never removed.
     */
    public static final HashSet loggedMessages = new HashSet();

    public final void warnOnce(String str, Throwable th) {
        HashSet hashSet = loggedMessages;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        hashSet.add(str);
    }
}
