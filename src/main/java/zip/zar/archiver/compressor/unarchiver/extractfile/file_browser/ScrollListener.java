/*
 * Tracks whether the browser list is moving, by finger or by momentum, and stores that in the
 * shared autoScroll flag on owner.outer.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final SelectFileActivity.BrowserController owner;

    public ScrollListener(final SelectFileActivity.BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle clears the flag, while dragging and settling both set it, so after a fling the flag
        // stays true until the list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.outer.autoScroll = false;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
            owner.outer.autoScroll = true;
    }
}
