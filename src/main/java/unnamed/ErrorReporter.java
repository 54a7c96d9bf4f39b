package unnamed;

import android.util.Log;

/**
 * Counts the checksum and password errors the engine reports, also with no screen attached.
 */
public final class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();
    public int errorCount;

    public static ErrorReporter getInstance() {
        return instance;
    }

    public synchronized void notifyError() {
        errorCount++;
        Log.w("ErrorReporter", "archive errors: " + errorCount);
    }
}
