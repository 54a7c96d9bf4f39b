package unnamed;

/**
 * A screen that shows the recent files StorageHelper loads.
 */
public interface StorageCallbacks {
}
