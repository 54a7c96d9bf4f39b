package unnamed;

/**
 * A notification message, a row of the firebase_message table.
 */
public final class PushMessage {
    public int id;
    public String title;
    public String content;
    public long time;
    public String key;
}
