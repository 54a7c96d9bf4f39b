/*
 * Delivers an acknowledgement outcome for a pending request by building a BillingResult from the
 * stored code and then notifying the request's callback.
 */
package unnamed;

public final class ModelTask implements Runnable {
    public final PendingRequest request;
    public final int code;
    public final String message;

    @Override
    public final void run() {
        // The callback must be both an AcknowledgeCallback and an AcknowledgeBridge.Listener, or
        // the casts throw.
        AcknowledgeCallback acknowledgeCallback = (AcknowledgeCallback) this.request.callback;
        int responseCode = this.code;
        new BillingResult().responseCode = responseCode;
        ((AcknowledgeBridge.Listener) acknowledgeCallback).onAcknowledged();
    }

    public ModelTask(PendingRequest request, int code, String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }
}
