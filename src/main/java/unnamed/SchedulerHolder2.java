package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder2 {
    /**
     * This is the scheduler MediaListLoader uses for its background queries: RxJava's IO
     * scheduler.
     */
    public static final Scheduler IO_SCHEDULER = Schedulers.io();
}
