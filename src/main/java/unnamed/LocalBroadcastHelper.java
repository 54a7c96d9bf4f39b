/*
 * Wraps LocalBroadcastManager so callers can register, unregister and send intents that stay
 * inside the app process. getInstance builds a new wrapper on each call, but each wrapper
 * delegates to the manager that LocalBroadcastManager.getInstance keeps for the app.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Broadcasts inside the app, through androidx LocalBroadcastManager.
 */
public final class LocalBroadcastHelper {
    private final LocalBroadcastManager manager;

    private LocalBroadcastHelper(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        return new LocalBroadcastHelper(context);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * The receiver must be the same object that was passed to register. Any wrapper will do, since
     * they all share one manager.
     */
    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
