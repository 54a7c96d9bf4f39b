package unnamed;

/**
 * The sort popup: the picked row (name, time, size) becomes the browser's sort mode, which
 * FileItem.FileComparator reads as 1 name, 2 size, any other value time.
 */
public final class SortCallback implements CartActions.CartActionListener {
    public final ArchiveBrowserFragment owner;

    public SortCallback(ArchiveBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(String item, int position) {
        if (position >= 0)
            ArchiveBrowserFragment.applyPosition(owner, new int[]{1, 0, 2}[position]);
    }

    @Override
    public final void onItemRemoved(String item, int position) {
    }
}
