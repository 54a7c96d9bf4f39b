/*
 * A dispatcher that builds a handler on the main looper when it is constructed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadInit extends MessageStation.Dispatcher {
    public MainThreadInit() {
        new Handler(Looper.getMainLooper());
    }
}
