/*
 * Builds one RxJava Scheduler for the main Looper in a static initializer and hands it out through
 * mainThread.
 */
package unnamed;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;

/** Provides the scheduler for the Android main thread. */
public final class AndroidSchedulers {

    /**
     * Holder class, so the scheduler is created when the static block first reads it.
     */
    public static final class MainThreadHolder {
        public static final Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper());
    }

    public static final Scheduler MAIN_THREAD_SCHEDULER;

    static {
        Scheduler scheduler;
        try {
            scheduler = MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // A failure or a null scheduler is rethrown unchecked and makes class initialisation
            // fail.
            throw Exceptions.propagate(e);
        }
        MAIN_THREAD_SCHEDULER = scheduler;
    }

    /** A {@link Scheduler} which executes actions on the Android main thread. */
    public static Scheduler mainThread() {
        return Objects.requireNonNull(MAIN_THREAD_SCHEDULER, "scheduler == null");
    }
}
