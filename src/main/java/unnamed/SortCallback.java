package unnamed;

/**
 * The sort popup: the picked index becomes the browser's sort mode.
 */
public final class SortCallback implements CartActions.CartActionListener {
    public final ArchiveBrowserFragment owner;

    public SortCallback(ArchiveBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(String item, int position) {
        if (position >= 0)
            ArchiveBrowserFragment.applyPosition(owner, position);
    }

    @Override
    public final void onItemRemoved(String item, int position) {
    }
}
