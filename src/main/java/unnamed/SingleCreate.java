/*
 * Single built from a SingleOnSubscribe callback. Each subscriber gets its own emitter, which
 * reaches the observer as its Disposable before the callback runs. The emitter's reference holds
 * the resource to release. The first terminal signal or dispose swaps that resource for DISPOSED.
 * As a result, at most one of onSuccess or onError reaches the observer, and the held resource is
 * released afterwards. An exception thrown by the callback becomes an error signal, and it goes to
 * RxJavaPlugins if the emitter has already terminated.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends Single<T> {
    public final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> a) {
        source = a;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        SingleCreateEmitter<T> parent = new SingleCreateEmitter<>(observer);
        // onSubscribe comes first so the observer can dispose before the source emits anything.
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal errors are rethrown instead of delivered.
            Exceptions.throwIfFatal(ex);
            parent.signalError(ex);
        }
    }

    public static final class SingleCreateEmitter<T> extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable {

        private static final long serialVersionUID = -2467358622224974244L;

        public final SingleObserver<? super T> observer;

        public SingleCreateEmitter(SingleObserver<? super T> observer) {
            this.observer = observer;
        }

        public final void signalSuccess(T value) {
            Disposable d = get();
            DisposableHelper dispose = DisposableHelper.DISPOSED;
            if (d != dispose) {
                // getAndSet lets only one caller pass; a racing signal or dispose then sees
                // DISPOSED and does nothing.
                d = ((Disposable) (getAndSet(dispose)));
                if (d != dispose) {
                    try {
                        if (value == null) {
                            // A null value is turned into a NullPointerException delivered through
                            // onError.
                            observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                        } else {
                            observer.onSuccess(value);
                        }
                    } finally {
                        // The previous resource is released after the observer is notified, even
                        // if the observer throws.
                        if (d != null) {
                            d.dispose();
                        }
                    }

                }
            }

        }

        public final void signalError(Throwable ex) {
            // An error after termination cannot reach the observer, so it goes to the global
            // handler.
            if (!tryOnError(ex)) {
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void onSuccess(T value) {
            signalSuccess(value);
        }

        @Override
        public final void onError(Throwable ex) {
            signalError(ex);
        }

        @Override
        public final boolean tryOnError(Throwable ex) {
            Disposable d = get();
            DisposableHelper dispose = DisposableHelper.DISPOSED;
            if (d != dispose) {
                d = ((Disposable) (getAndSet(dispose)));
                if (d != dispose) {
                    try {
                        observer.onError(ex);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    // True only for the single call that actually delivered the error.
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void setDisposable(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public final void setCancellable(Cancellable c) {
            // The Cancellable becomes the held resource, disposed after a terminal signal.
            setDisposable(io.reactivex.disposables.Disposables.fromAction(c::cancel));
        }

        @Override
        public final boolean isDisposed() {
            // A terminal signal also leaves DISPOSED in the reference, so this returns true once
            // the Single has finished.
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final String toString() {
            // Shows the class name and the reference's current content.
            return String.format("%s{%s}", new Object[]{
                    SingleCreateEmitter.class.getSimpleName(), super.toString()
            });
        }
    }
}
