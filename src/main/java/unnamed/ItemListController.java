package unnamed;

/**
 * Joins a file list's adapter to the FileBrowser that shows it: a row tap opens the item, a row
 * check refreshes what depends on the selection (the cart).
 */
public final class ItemListController {

    public static final class AdapterListener implements SelectableItemAdapter.Listener {
        public final FileBrowser owner;

        public AdapterListener(FileBrowser owner) {
            this.owner = owner;
        }
    }
}
