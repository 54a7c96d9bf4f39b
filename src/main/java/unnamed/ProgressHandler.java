/*
 * Handles progress messages on the main thread. A message whose what is 1 carries a LongPair of
 * current and total, from which a percentage is computed for the forwarder's target; other
 * messages go to Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class ProgressHandler extends Handler {

    public final ProgressListener ProgListener;

    public ProgressHandler(ProgressListener progListener) {
        // Bound to the main Looper, so messages sent from any thread are handled on the UI thread.
        super(Looper.getMainLooper());
        this.ProgListener = progListener;
    }

    @Override
    public final void handleMessage(Message message) {
        // message 1 carries a progress update
        if (message.what != 1) {
            super.handleMessage(message);
        } else {
            ProgressListener listener = this.ProgListener;
            if (listener != null) {
                // obj must be a LongPair and the listener a ProgressForwarder, or the casts throw
                // ClassCastException.
                LongPair update = (LongPair) message.obj;
                long current = update.first;
                long total = update.second;
                ProgressForwarder forwarder = (ProgressForwarder) listener;
                ProgressTarget target = forwarder.target;
                // Integer percentage: current 250 and total 1000 give 25, and a total of 0 throws
                // ArithmeticException.
                long percent = current * 100L / total;
                Objects.requireNonNull(target);
                Objects.requireNonNull(forwarder.target);
            }
        }
    }

}
