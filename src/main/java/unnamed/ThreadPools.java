/*
 * Static home of lazily created executors for log, io and aidl work, plus one scheduled executor.
 * Each getter checks for null, then checks again under the class lock, so concurrent first callers
 * build a single pool stored in a volatile field. The execute methods stamp a priority on the
 * PriorityTask before submitting it, while the post methods submit it with the priority it already
 * has. The log, io and aidl pools queue waiting tasks in a PriorityBlockingQueue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static volatile NamedThreadPoolExecutor aidlExecutor = null;
    public static PoolDispatcher dispatcher = null;
    public static volatile ScheduledExecutorService scheduledExecutor = null;
    public static int keepAliveSeconds = 120;
    public static volatile NamedThreadPoolExecutor ioExecutor = null;
    public static volatile NamedThreadPoolExecutor logExecutor = null;
    public static boolean enabled = true;

    public static void executeLog(PriorityTask request) {
        if (logExecutor == null) {
            getLogExecutor();
        }
        if (logExecutor != null) {
            request.setPriority(5);
            logExecutor.execute(request);
        }
    }

    public static void executeIo(PriorityTask request, int i) {
        if (ioExecutor == null) {
            getDefaultIoExecutor();
        }
        // A null request is silently dropped.
        if (request != null && ioExecutor != null) {
            request.setPriority(i);
            ioExecutor.execute(request);
        }
    }

    public static ExecutorService getLogExecutor() {
        if (logExecutor == null) {
            synchronized (ThreadPools.class) {
                if (logExecutor == null) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // With no comparator given, PriorityBlockingQueue orders tasks by their own
                    // compareTo, so submitted tasks must be Comparable.
                    PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue();
                    TaskRejectedHandler rejectedHandler = new TaskRejectedHandler();
                    logExecutor = new NamedThreadPoolExecutor("log", 2, Integer.MAX_VALUE, 40, timeUnit, priorityBlockingQueue, new PriorityThreadFactory(10, "log"), rejectedHandler);
                    // Core threads may time out too, so after 40 idle seconds the pool can shrink
                    // to no threads and start new ones on the next task.
                    logExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return logExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (ThreadPools.class) {
                if (scheduledExecutor == null) {
                    // A single thread runs all scheduled tasks one after another.
                    scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new PriorityThreadFactory(5, "scheduled"));
                }
            }
        }
        return scheduledExecutor;
    }

    /**
     * i is passed to the thread factory only by the call that creates the pool; later calls return
     * the existing pool whatever i is. E.g. if executeIoUrgent creates it first, 5 is fixed, where
     * getDefaultIoExecutor would use 10.
     */
    public static ExecutorService getIoExecutor(int i) {
        if (ioExecutor == null) {
            synchronized (ThreadPools.class) {
                if (ioExecutor == null) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // cpuCount is only the queue's starting capacity; the queue grows without
                    // bound.
                    PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue(cpuCount);
                    TaskRejectedHandler rejectedHandler = new TaskRejectedHandler();
                    ioExecutor = new NamedThreadPoolExecutor("io", 4, Integer.MAX_VALUE, 40, timeUnit, priorityBlockingQueue, new PriorityThreadFactory(i, "io"), rejectedHandler);
                    ioExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return ioExecutor;
    }

    public static void postLog(PriorityTask request) {
        if (logExecutor == null) {
            getLogExecutor();
        }
        if (logExecutor != null) {
            logExecutor.execute(request);
        }
    }

    public static void postIo(PriorityTask request) {
        if (ioExecutor == null) {
            getDefaultIoExecutor();
        }
        if (ioExecutor != null) {
            ioExecutor.execute(request);
        }
    }

    public static void executeIoUrgent(PriorityTask request) {
        if (ioExecutor == null) {
            getIoExecutor(5);
        }
        if (ioExecutor != null) {
            // Urgent io tasks always get priority 10 rather than a value chosen by the caller.
            request.setPriority(10);
            ioExecutor.execute(request);
        }
    }

    public static void executeAidl(PriorityTask request) {
        // The aidl pool is built inline with the same double-checked pattern, a 30-second
        // keep-alive and its own priority-queued threads.
        if (aidlExecutor == null && aidlExecutor == null) {
            synchronized (ThreadPools.class) {
                if (aidlExecutor == null) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue();
                    TaskRejectedHandler rejectedHandler = new TaskRejectedHandler();
                    aidlExecutor = new NamedThreadPoolExecutor("aidl", 2, Integer.MAX_VALUE, 30, timeUnit, priorityBlockingQueue, new PriorityThreadFactory(10, "aidl"), rejectedHandler);
                    aidlExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        if (aidlExecutor != null) {
            request.setPriority(5);
            aidlExecutor.execute(request);
        }
    }

    public static ExecutorService getDefaultIoExecutor() {
        return getIoExecutor(10);
    }
}
