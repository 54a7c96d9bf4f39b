/*
 * Runnable that passes a failure reason to a font callback, reporting it only if the adapter it
 * holds has a font callback set.
 */
package unnamed;

public final class CallbackFailureNotifier implements Runnable {
    public final FontLoadCallback callbackHolder;
    public final int reason;

    @Override
    public final void run() {
        FontLoadCallback callback = this.callbackHolder;
        int reason = this.reason;
        // The held callback must be a TypefaceLoader.CallbackAdapter, or the cast throws.
        FontResources.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrievalFailed(reason);
        }
    }

    public CallbackFailureNotifier(FontLoadCallback callbackHolder, int reason) {
        this.callbackHolder = callbackHolder;
        this.reason = reason;
    }
}
