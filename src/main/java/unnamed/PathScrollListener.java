/*
 * Registered on a RecyclerView, it writes one boolean on the owning activity whenever the scroll
 * state changes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.SelectFileTransferActivity;

/** Copies the breadcrumb's scroll state into the activity's rootFlag: true while it moves. */
public final class PathScrollListener extends RecyclerView.OnScrollListener {
    public final SelectFileTransferActivity owner;

    public PathScrollListener(SelectFileTransferActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Both dragging and settling count as moving; only the idle state sets the flag back to
        // false.
        owner.rootFlag = newState != RecyclerView.SCROLL_STATE_IDLE;
    }
}
