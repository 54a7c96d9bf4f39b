/*
 * Runs a Callable when subscribed and signals completion, discarding its return value. The
 * observer gets its disposable before the call runs; once disposed, completion is dropped and any
 * error goes to ErrorPlugins instead.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {

    public final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        Disposable2<Runnable> d = new RunnableDisposable(Functions.EMPTY_RUNNABLE);
        observer.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            UriUtils.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                ErrorPlugins.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
