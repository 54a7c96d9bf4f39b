/*
 * Supplies DRM handling that does nothing: getDrmSessionManager returns the library's
 * DRM_UNSUPPORTED manager, and prepare and release ignore the manager they are given, so they may
 * be called in any order.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionHelper {
    static {
        DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static void release(DrmSessionManager manager) {
    }

    public static void prepare(DrmSessionManager manager) {
    }

    @Deprecated
    public static DrmSessionManager getDrmSessionManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    /**
     * Ignores all four arguments and returns the library's shared empty reference, so this method
     * opens no session.
     */
    public static DrmSessionManager.DrmSessionReference acquireSession(
            DrmSessionManager manager,
            Looper playbackLooper,
            DrmSessionEventListener.EventDispatcher eventDispatcher,
            Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }
}
