/*
 * Runnable that applies one availability value to the NetworkState owning the callback, after
 * calling HashUtil.checkThread. The stored value is replaced on every run, but the listener hears
 * only real changes.
 */
package unnamed;

import java.util.Objects;

public final class NetworkStateUpdate implements Runnable {
    public final NetworkMonitor.NetworkState.Callback callback;
    public final boolean available;

    public NetworkStateUpdate(NetworkMonitor.NetworkState.Callback callback, boolean available) {
        this.callback = callback;
        this.available = available;
    }

    @Override
    public final void run() {
        NetworkMonitor.NetworkState.Callback callback = this.callback;
        boolean available = this.available;
        Objects.requireNonNull(callback);
        HashUtil.checkThread();
        NetworkMonitor.NetworkState state = callback.owner;
        // The old value is read before the overwrite so a change can be detected: false then true
        // notifies with true, while true then true notifies nothing.
        boolean isAvailable = state.available;
        state.available = available;
        if (isAvailable != available) {
            state.listener.onAvailabilityChanged(available);
        }
    }
}
