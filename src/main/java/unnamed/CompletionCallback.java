package unnamed;

/**
 * Told when a DeferredCallback runs.
 */
public interface CompletionCallback {
    void onComplete();
}
