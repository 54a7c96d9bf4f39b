package unnamed;

/**
 * The pending result of the screen that started the browser to get one back; the browser
 * completes it when it finishes. Nothing is pending unless one was set.
 */
public final class ResultHolder {
    public static ResultHolder instance;

    public static ResultHolder getInstance() {
        return instance;
    }

    public final void complete() {
        instance = null;
    }
}
