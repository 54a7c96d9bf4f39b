package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

/** Provides the scheduler for the Android main thread. */
public final class AndroidSchedulers {

    public static final class MainThreadHolder {
        public static final Scheduler2 scheduler = new Scheduler2(new Handler(Looper.getMainLooper()));
    }

    public static final Scheduler2 MAIN_THREAD_SCHEDULER;

    static {
        Scheduler2 scheduler;
        try {
            scheduler = MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ThrowableUtils.propagate(e);
        }
        MAIN_THREAD_SCHEDULER = scheduler;
    }

    /** A {@link Scheduler} which executes actions on the Android main thread. */
    public static Scheduler getMainThreadScheduler() {
        return Objects.requireNonNull(MAIN_THREAD_SCHEDULER, "scheduler == null");
    }
}
