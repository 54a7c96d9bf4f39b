/*
 * Wraps a Completable so that the source is subscribed on the calling thread, but its completion
 * or error reaches the downstream Observer from a task run on the given scheduler.
 * SubscribeOnObserver is at once the upstream observer, the Disposable handed downstream and that
 * scheduled task. It keeps the current cancellable piece in its own AtomicReference slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator extends Completable {
    public final Completable source;
    public final Scheduler scheduler;

    public SubscribeOnOperator(Completable completable, Scheduler scheduler) {
        this.source = completable;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        this.source.subscribe(new SubscribeOnObserver(observer, this.scheduler));
    }

    public static final class SubscribeOnObserver extends AtomicReference<Disposable>
            implements Observer, Disposable, Runnable {
        private static final long serialVersionUID = 8571289934935992137L;
        public Throwable error;
        public final Observer downstream;
        public final Scheduler scheduler;

        public SubscribeOnObserver(Observer observer, Scheduler scheduler) {
            this.downstream = observer;
            this.scheduler = scheduler;
        }

        @Override
        public final void onError(Throwable th) {
            // The error is stored before scheduling so that run can tell an error from a
            // completion; the scheduled task's disposable replaces the upstream one, so dispose
            // cancels a pending delivery.
            this.error = th;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The downstream hears onSubscribe only when setOnce accepts this first disposable.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        // Delivers the terminal event on the scheduler's thread
        @Override
        public final void run() {
            Throwable th = this.error;
            if (th != null) {
                this.error = null;
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public final void onComplete() {
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
