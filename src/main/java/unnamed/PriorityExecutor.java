/*
 * Fixed-size thread pool whose work queue is a priority queue. submit wraps each runnable in a
 * PriorityFuture before queueing it, and the queue orders waiting tasks by comparing those
 * futures.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends ThreadPoolExecutor {
    public PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
        // Core and maximum sizes are both poolSize, so the pool never grows past it, and extra
        // tasks wait in the unbounded priority queue.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        // The cast requires every submitted runnable to be a PriorityRunnable; any other type
        // throws ClassCastException here.
        runnable = new PriorityExecutor.PriorityFuture((PriorityRunnable)runnable);
        this.execute((Runnable)runnable);
        return (Future<?>)runnable;
    }

    public static final class PriorityFuture extends FutureTask<PriorityRunnable> implements Comparable {
        public final PriorityRunnable task;

        public PriorityFuture(PriorityRunnable task) {
            // Passing null as the result means get() returns null once the task completes.
            super(task, null);
            this.task = task;
        }

        // Every task is treated as having the same priority.
        @Override
        public final int compareTo(Object other) {
            // Because every comparison returns 0, the priority queue gives no ordering among
            // waiting tasks, not even submission order.
            PriorityExecutor.PriorityFuture otherFuture = (PriorityExecutor.PriorityFuture)other;
            Objects.requireNonNull(this.task);
            PriorityRunnable otherTask = otherFuture.task;
            Objects.requireNonNull(otherTask);
            Objects.requireNonNull(this.task);
            otherTask = otherFuture.task;
            Objects.requireNonNull(otherTask);
            return 0;
        }
    }
}
