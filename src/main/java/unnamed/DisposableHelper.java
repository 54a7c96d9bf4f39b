/*
 * Keeps at most one Disposable in an AtomicReference and uses the single DISPOSED constant as a
 * terminal marker. Once a reference holds DISPOSED, setOnce and replace dispose whatever they are
 * offered instead of storing it. dispose swaps DISPOSED in and releases the previous occupant.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;
    
    /**
     * Stores the disposable only into an empty slot. On failure the offered disposable is
     * disposed, and an error goes to RxJavaPlugins unless the slot was already DISPOSED, because
     * setting a live slot twice breaks the once-only rule.
     */
    public static boolean setOnce(final AtomicReference<Disposable> reference, final Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        if (!reference.compareAndSet(null, disposable)) {
            disposable.dispose();
            if (reference.get() != (Object)DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }
    
    public static boolean dispose(final AtomicReference<Disposable> andSet) {
        final Disposable disposable = andSet.get();
        final Disposable disposed = DisposableHelper.DISPOSED;
        if (disposable != disposed) {
            // The earlier get is only a shortcut; getAndSet makes the swap atomic, so when two
            // threads race only one sees the old value and returns true. A null previous value
            // also returns true, with nothing to dispose.
            final Disposable andSet2 = andSet.getAndSet(disposed);
            if (andSet2 != disposed) {
                if (andSet2 != null) {
                    andSet2.dispose();
                }
                return true;
            }
        }
        return false;
    }
    
    public static boolean replace(final AtomicReference<Disposable> atomicReference, final Disposable disposable) {
        Disposable disposable2;
        // Retries the compare-and-set until no other thread changed the slot between the read and
        // the write; the replaced disposable is left undisposed.
        do {
            disposable2 = atomicReference.get();
            if (disposable2 == DisposableHelper.DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
        } while (!atomicReference.compareAndSet(disposable2, disposable));
        return true;
    }
    
    /**
     * DISPOSED has nothing to release, and isDisposed always reports true.
     */
    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }
}
