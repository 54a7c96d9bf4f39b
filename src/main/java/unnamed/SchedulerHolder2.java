package unnamed;

import java.util.concurrent.Callable;

public final class SchedulerHolder2 {
    /**
     * This is the scheduler MediaListLoader uses for its background queries.
     */
    public static final Scheduler IO_SCHEDULER;

    static {
        ErrorPlugins.initScheduler(new Callable() {
            @Override
            public Object call() throws Exception {
                return SingleHolder.INSTANCE;
            }
        });

        ErrorPlugins.initScheduler(new Callable() {
            @Override
            public Object call() throws Exception {
                return ComputationHolder.INSTANCE;
            }
        });

        // Only this call's result is kept in a field.
        IO_SCHEDULER = ErrorPlugins.initScheduler(new Callable() {
            @Override
            public Object call() throws Exception {
                return RxCachedHolder.INSTANCE;
            }
        });

        TrampolineScheduler trampoline = TrampolineScheduler.INSTANCE;
        TrampolineScheduler trampolineAgain = TrampolineScheduler.INSTANCE;

        ErrorPlugins.initScheduler(new Callable() {
            @Override
            public Object call() throws Exception {
                return NewThreadHolder.INSTANCE;
            }
        });
    }

    /**
     * The JVM creates each INSTANCE thread-safely the first time it is read, not when
     * SchedulerHolder2 loads.
     */
    public static final class SingleHolder {
        public static final SingleScheduler INSTANCE = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final ComputationScheduler INSTANCE = new ComputationScheduler();
    }

    public static final class RxCachedHolder {
        public static final RxCachedScheduler INSTANCE = new RxCachedScheduler();
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
    }
}
