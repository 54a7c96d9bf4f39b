package unnamed;

/**
 * A workspace entry of a file: the space it belongs to and whether it is picked.
 */
public class EventRecord {
    public String path;
    public String name;
    public boolean selected;
}
