package unnamed;

import java.util.LinkedHashMap;

/**
 * The files the user has selected across the screens (the cart), path to item in selection
 * order. Items inside an archive are FileInfoItems.
 */
public final class SelectionStore {
    public static SelectionStore instance;

    public LinkedHashMap<String, FileItem> items = new LinkedHashMap<>();
    public Object listener;

    public static synchronized SelectionStore getInstance() {
        if (instance == null) {
            instance = new SelectionStore();
        }
        return instance;
    }

    public LinkedHashMap<String, FileItem> getSelectedFiles() {
        return items;
    }

    /** Starts a new, empty selection and returns it. */
    public LinkedHashMap<String, FileItem> resetSelectedFiles() {
        items = new LinkedHashMap<>();
        return items;
    }

    public void clearSelection() {
        items.clear();
    }

    public boolean hasValidSelection() {
        return !items.isEmpty();
    }

    /** The selected items that are entries inside an archive. */
    public LinkedHashMap<String, FileItem> getInArchiveSelection() {
        LinkedHashMap<String, FileItem> result = new LinkedHashMap<>();
        for (String key : items.keySet()) {
            if (items.get(key) instanceof FileInfoItem) {
                result.put(key, items.get(key));
            }
        }
        return result;
    }
}
