/*
 * Runnable that stores a delay, a period and a start time in milliseconds, plus a completion
 * callback that run invokes only when one is set.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
    public final CompletionCallback callback = null;
    public final boolean cancelled;
    public final long periodMs;
    public final long startMs;
    public final long delayMs;

    @Override
    public final void run() {
        CompletionCallback completionCallback = this.callback;
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    public DeferredCallback(long j, long j2, long j3) {
        this.delayMs = j;
        this.periodMs = j2;
        this.startMs = j3;
        // Every instance starts not cancelled, and the three timing values are stored as given.
        this.cancelled = false;
    }
}
