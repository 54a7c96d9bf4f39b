/*
 * Provides shared handlers for the main thread and for one background HandlerThread, which starts
 * as soon as the class loads.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ThreadHandlers {

    public static volatile Handler mainHandler;
    public static volatile HandlerThread ioThread = new HandlerThread("tt_pangle_thread_io_handler");
    public static volatile Handler ioHandler;

    static {
        ioThread.start();
        ioHandler = new Handler(ioThread.getLooper());
    }

    /**
     * Created lazily with double-checked locking; volatile makes the built handler visible to
     * other threads.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadHandlers.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }


    /**
     * If the background thread has stopped, a new thread and handler replace the old ones, so
     * callers should fetch the handler each time.
     */
    public static Handler getIoHandler() {
        if (ioThread == null || !ioThread.isAlive()) {
            synchronized (ThreadHandlers.class) {
                if (ioThread == null || !ioThread.isAlive()) {
                    ioThread = new HandlerThread("tt_pangle_thread_io_handler");
                    ioThread.start();
                    ioHandler = new Handler(ioThread.getLooper());
                }
            }
        }
        return ioHandler;
    }
}
