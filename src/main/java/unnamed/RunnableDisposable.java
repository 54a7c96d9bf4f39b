/*
 * A Disposable2 that holds a Runnable and whose toString reports the disposed flag and the held
 * value, for example "RunnableDisposable(disposed=false, task)".
 */
package unnamed;

public final class RunnableDisposable extends Disposable2<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public final String toString() {
        return Logger2.newStringBuilder("RunnableDisposable(disposed=").append(isDisposed()).append(", ").append(get()).append(")")
                .toString();
    }

}
