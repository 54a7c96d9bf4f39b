package unnamed;

import io.reactivex.Scheduler;

/**
 * The scheduler that GetArcNameActivity's profile jobs report back on: the Android main thread.
 */
public final class SchedulerHolder {
    public static Scheduler Holder() {
        return AndroidSchedulers.mainThread();
    }
}
