/*
 * Holds a GraphRequest callback with a timestamp and a duration so the callback can be passed
 * anywhere a Runnable runs; run casts it to GraphRequest.e and calls it.
 */
package unnamed;

import com.facebook.GraphRequest;

public final class RequestCallbackRunnable implements Runnable {
    public final long duration;
    public final long timestamp;
    public final GraphRequest.a callback;

    public RequestCallbackRunnable(GraphRequest.a callback, long timestamp, long duration) {
        this.callback = callback;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    @Override
    public final void run() {
        ((GraphRequest.e)this.callback).Ooooooo();
    }
}
