/*
 * Completable that subscribes to its source on a scheduler thread instead of the caller's thread.
 * The outer class gives the downstream observer a SubscribeOnObserver and schedules it. When it
 * runs, the observer subscribes to the source and passes completion or errors through unchanged.
 * Disposing cancels both the scheduled task and the source's subscription.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator2 extends Completable {
    public final Completable source;
    public final Scheduler scheduler;

    public SubscribeOnOperator2(Completable completable, Scheduler scheduler) {
        this.source = completable;
        this.scheduler = scheduler;
    }

    @Override // unnamed.Completable
    public final void subscribeActual(CompletableObserver completableObserver) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(completableObserver, this.source);
        // Downstream receives the disposable before scheduling, so it can cancel even before the
        // source is subscribed.
        completableObserver.onSubscribe(subscribeOnObserver);
        Disposable scheduleDirect = this.scheduler.scheduleDirect(subscribeOnObserver);
        SequentialDisposable sequentialDisposable = subscribeOnObserver.task;
        // The scheduled task is stored in task, so disposing before run cancels the pending
        // subscription.
        DisposableHelper.replace(sequentialDisposable, scheduleDirect);
    }

    public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final CompletableObserver downstream;
        public final Completable source;
        public final SequentialDisposable task = new SequentialDisposable();

        public SubscribeOnObserver(CompletableObserver completableObserver, Completable completable) {
            this.downstream = completableObserver;
            this.source = completable;
        }

        @Override // unnamed.Disposable
        public final void dispose() {
            // Disposes the source's subscription held in this reference, then the scheduled task.
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(this.task);
        }

        @Override // unnamed.CompletableObserver
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override // unnamed.CompletableObserver
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override // unnamed.CompletableObserver
        public final void onSubscribe(Disposable disposable) {
            // The source's disposable may be set only once on this reference.
            DisposableHelper.setOnce(this, disposable);
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Runs on the scheduler, which puts the source's subscription and all of its work on
            // that thread.
            this.source.subscribe(this);
        }
    }
}
