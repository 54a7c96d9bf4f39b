/*
 * Hands out workers backed by reusable ThreadWorkers. createWorker takes the current
 * CachedWorkerPool, and the worker either reuses an entry from the pool's expiring queue or
 * creates and registers a new one. Disposing a worker stamps its ThreadWorker with an expiry time
 * and returns it to the queue. Each live pool's evictor thread runs once per keep-alive interval
 * and drops expired ThreadWorkers from both the queue and the set of all workers. The pool
 * reference starts at EXPIRING_POOL, which is already shut down, and the constructor swaps in a
 * live pool.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 创建 newThread Worker
 * 1. 复用空闲的 Worker。
 * 2. Evictor 每隔 keepAliveNanos 进行 Sweep, 清理过期的空闲 Worker。
 */
public final class RxCachedScheduler extends Scheduler {

    public static final TimeUnit SECONDS = TimeUnit.SECONDS;
    public static final RxThreadFactory evictorFactory;
    public static final RxThreadFactory threadFactory;

    /**
     * Keep-alive in seconds, read from the system property rx2.io-keep-alive-time and defaulting
     * to 60.
     */
    public static final long KEEP_ALIVE_TIME = Long.getLong("rx2.io-keep-alive-time", 60L);
    /**
     * Disposed in the static block and handed to workers created from a shut-down pool, so their
     * tasks go to an already disposed worker.
     */
    public static final ThreadWorker SHUTDOWN_WORKER = new ThreadWorker(new RxThreadFactory("RxCachedThreadSchedulerShutdown"));

    public static final CachedWorkerPool EXPIRING_POOL;

    public final AtomicReference<CachedWorkerPool> pool = new AtomicReference<>(EXPIRING_POOL);

    static {
        SHUTDOWN_WORKER.dispose();

        //线程的优先级
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.io-priority", 5)));
        //创建一个 线程工厂
        threadFactory = new RxThreadFactory("RxCachedThreadScheduler", priority, false);
        // Both factories use the priority from rx2.io-priority, clamped to 1..10 (12 becomes 10, 0
        // becomes 1) and defaulting to 5.
        evictorFactory = new RxThreadFactory("RxCachedWorkerPoolEvictor", priority, false);


        //pool
        EXPIRING_POOL = new CachedWorkerPool(0, null, threadFactory);
        // Created with no unit, so it has zero keep-alive and no evictor thread. It is shut down
        // at once so that its allWorkers set is disposed.
        EXPIRING_POOL.shutdown();
    }

    public RxCachedScheduler() {
        CachedWorkerPool update = new CachedWorkerPool(KEEP_ALIVE_TIME, SECONDS, threadFactory);
        // The swap succeeds only while the reference still holds EXPIRING_POOL. If it fails, the
        // unused pool is shut down so its evictor thread stops.
        if (!this.pool.compareAndSet(EXPIRING_POOL, update)) {
            update.shutdown();
        }
    }

    @Override
    public final Worker createWorker() {
        // Each worker stays tied to the pool that was current when it was created.
        return new RxCachedScheduler.EventLoopWorker(this.pool.get());
    }

    /**
     * ThreadWorker 从 pool 中获取，或者创建并持有。
     */
    public static final class EventLoopWorker extends Worker {
        public final DisposableSet tasks;
        public final AtomicBoolean once;

        public final CachedWorkerPool pool;
        public final ThreadWorker threadWorker;

        public EventLoopWorker(CachedWorkerPool pool) {
            this.once = new AtomicBoolean();
            this.pool = pool;
            this.tasks = new DisposableSet(0);
            ThreadWorker w;
            // poll can return null if another thread took the last entry after the isEmpty check,
            // so the loop tries again. New ThreadWorkers join allWorkers so that shutdown disposes
            // them.
            if (!pool.allWorkers.isDisposed()) {
                while (true) {
                    if (!pool.expiringQueue.isEmpty()) {
                        w = pool.expiringQueue.poll();
                        if (w == null) {
                            continue;
                        }
                        break;
                    }
                    w = new ThreadWorker(pool.threadFactory);
                    pool.allWorkers.add(w);
                    break;
                }
            } else {
                w = RxCachedScheduler.SHUTDOWN_WORKER;
            }
            this.threadWorker = w;
        }

        @Override
        public final void dispose() {
            // The flag makes repeated dispose calls harmless. The ThreadWorker is requeued once,
            // with expiry set to now plus keepAliveNanos.
            if (this.once.compareAndSet(false, true)) {
                this.tasks.dispose();
                this.threadWorker.expirationTime = System.nanoTime() + this.pool.keepAliveNanos;
                this.pool.expiringQueue.offer(this.threadWorker);
            }
        }

        @Override
        public final Disposable schedule(Runnable r) {
            // After dispose, schedule runs nothing and returns SetDisposable.INSTANCE.
            return this.tasks.isDisposed() ? SetDisposable.INSTANCE : this.threadWorker.scheduleActual(r, this.tasks);
        }

    }

    /**
     * 模型:
     * 带回收机制的 Worker 缓存池
     */
    public static final class CachedWorkerPool implements Runnable {
        public final DisposableSet allWorkers;

        public final ConcurrentLinkedQueue<ThreadWorker> expiringQueue;
        public final long keepAliveNanos;
        public final ThreadFactory threadFactory;
        public final ScheduledExecutorService evictorService;
        public final ScheduledFuture evictorTask;

        public CachedWorkerPool(long expirationTime, TimeUnit unit, ThreadFactory threadFactory) {
            //时间纳秒
            this.keepAliveNanos = unit != null ? unit.toNanos(expirationTime) : 0L;

            //等待保活的队列
            this.expiringQueue = new ConcurrentLinkedQueue<ThreadWorker>();

            //存放所有的 ThreadWorker
            this.allWorkers = new DisposableSet(0);

            this.threadFactory = threadFactory;

            //定时器
            ScheduledFuture task = null;
            ScheduledExecutorService executorService = null;

            if (unit != null) {
                executorService = Executors.newScheduledThreadPool(1, evictorFactory);
                // The first sweep and the delay between sweeps both equal keepAliveNanos; 60
                // seconds becomes 60,000,000,000 ns.
                task = executorService.scheduleWithFixedDelay(this, this.keepAliveNanos, this.keepAliveNanos, TimeUnit.NANOSECONDS);
            }

            evictorService = executorService;
            evictorTask = task;
        }

        public final void shutdown() {
            // Disposing allWorkers makes later EventLoopWorkers fall back to SHUTDOWN_WORKER. The
            // evictor task is cancelled with interruption and its executor stopped.
            allWorkers.dispose();

            if (this.evictorTask != null) {
                this.evictorTask.cancel(true);
            }

            if (this.evictorService != null) {
                this.evictorService.shutdownNow();
            }
        }


        @Override
        public final void run() {
            if (!expiringQueue.isEmpty()) {
                long now = System.nanoTime();

                for (ThreadWorker thw : expiringQueue) {

                    // Each entry's expiry is its return time plus the same keep-alive, so the
                    // sweep stops at the first entry that has not yet expired.
                    if (thw.expirationTime > now) {
                        return;
                    }

                    // remove fails if a new EventLoopWorker has just taken this ThreadWorker for
                    // reuse; in that case it stays in allWorkers.
                    if (expiringQueue.remove(thw)) {
                        allWorkers.delete(thw);
                    }
                }
            }
        }

    }


    public static final class ThreadWorker extends NewThreadWorker {
        public long expirationTime;

        public ThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
            expirationTime = 0L;
        }
    }
}
