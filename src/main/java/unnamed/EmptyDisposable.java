/*
 * Two disposables whose dispose call does nothing.
 */
package unnamed;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    EmptyDisposable() {
    }

    @Override
    public final void dispose() {
    }
}
