/*
 * Holds one shared Runnable whose run does nothing and whose toString returns a fixed label, so it
 * can be told apart in logs.
 */
package unnamed;

public final class EmptyRunnables {
    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public final void run() {
        }

        @Override
        public final String toString() {
            return "EmptyRunnable";
        }
    }
}
