package ad.mediator;

import android.content.Context;
import android.util.Log;

/**
 * Writes the library's errors and ad events to Logcat. Events are written only when the options
 * given to AdMediator.initialize enable the logger; exceptions always are.
 */
public final class AdMediatorLogger {
    private static final String TAG = "AdMediator";
    private static final AdMediatorLogger instance = new AdMediatorLogger();

    private AdMediatorLogger() {
    }

    /**
     * The context may be null.
     */
    public static AdMediatorLogger getInstance(Context context) {
        return instance;
    }

    private boolean isEnabled() {
        AdMediator mediator = AdMediator.getInstance();
        return mediator != null && mediator.getOptions().isLoggerEnabled();
    }

    public void log(Exception e) {
        Log.e(TAG, "error", e);
    }

    public void log(String eventName, String errorMessage) {
        if (isEnabled()) Log.d(TAG, eventName + " " + errorMessage);
    }

    public void log(String type, String network, String placement, String event, String adUnitId, String errorMessage) {
        if (isEnabled()) {
            Log.d(TAG, "type=" + type + " network=" + network + " placement=" + placement + " event=" + event
                    + " adUnitId=" + adUnitId + " " + errorMessage);
        }
    }
}
