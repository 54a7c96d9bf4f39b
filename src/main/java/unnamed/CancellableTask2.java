/*
 * Wraps a Runnable so it can be cancelled and detached from a ParentDisposable. Slot 0 of the
 * array holds the parent or a marker, slot 1 the Future the task was submitted with or a marker,
 * and slot 2 the thread running the task. run executes the task, then detaches from the parent and
 * marks the future slot FINISHED. dispose cancels the future and detaches from the parent. Both
 * use compare-and-set on slot 0, so the parent's delete is called at most once. setFuture may
 * arrive before or after run or dispose, and it honours a cancel recorded earlier.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CancellableTask2 extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {

    private static final long serialVersionUID = -6120223772001106981L;

    public static final Object PARENT_DISPOSED = new Object();
    public static final Object CANCELLED = new Object();
    public static final Object INTERRUPTED = new Object();
    public static final Object FINISHED = new Object();

    public final Runnable task;

    public CancellableTask2(Runnable task, ParentDisposable parent) {
        // Three slots: 0 holds the parent, 1 the future, 2 the running thread.
        super(3);
        this.task = task;
        lazySet(0, parent);
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    @Override
    public final void run() {
        // Recorded so that dispose can tell a call made from inside the task from a call made by
        // another thread.
        lazySet(2, Thread.currentThread());

        try {
            task.run();
        } catch (Throwable ex) {
            ErrorPlugins.onError(ex);
        } finally {
            lazySet(2, null);

            Object o = get(0);
            if (o != PARENT_DISPOSED) {
                // Only one of run and dispose can swap out the parent, so delete runs once.
                if (compareAndSet(0, o, FINISHED)) {
                    if (o != null) {
                        ((ParentDisposable)o).delete(this);
                    }
                }
            }

            for (;;) {
                o = get(1);
                // A cancel marker that is already set is kept, so a future that arrives later
                // through setFuture is still cancelled.
                if (o == FINISHED || o == CANCELLED || o == INTERRUPTED) {
                    break;
                }
                if (compareAndSet(1, o, FINISHED)) {
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void setFuture(Future<?> f) {
        Object o;
        for (;;) {
            o = get(1);
            if (o == FINISHED) {
                return;
            }
            if (o == CANCELLED) {
                // The cancel happened before the future existed, so it is applied now, with or
                // without interrupt as dispose chose.
                f.cancel(false);
                return;
            }
            if (o == INTERRUPTED) {
                f.cancel(true);
                return;
            }

            if (compareAndSet(1, o, f)) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void dispose() {
        for (;;) {
            Object o = get(1);
            if (o == FINISHED || o == CANCELLED || o == INTERRUPTED) {
                break;
            }

            // When the task is not running, slot 2 is null and interrupt is true; from inside the
            // task the thread is never interrupted.
            boolean interrupt = get(2) != Thread.currentThread();
            Object d = interrupt ? INTERRUPTED : CANCELLED;

            if (compareAndSet(1, o, d)) {
                if (o != null) {
                    ((Future<?>)o).cancel(interrupt);
                }
                break;
            }
        }

        for (;;) {
            Object o = get(0);
            // A null slot means no parent was given, so there is nothing to detach.
            if (o == FINISHED || o == PARENT_DISPOSED || o == null) {
                break;
            }
            if (compareAndSet(0, o, PARENT_DISPOSED)) {
                ((ParentDisposable)o).delete(this);
                return;
            }
        }
    }
}
