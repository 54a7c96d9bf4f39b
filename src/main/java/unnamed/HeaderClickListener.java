/*
 * Flips the selected flag of the HeaderItem at position and copies the new value into the
 * adapter's hasTopItems or hasBottomItems. It then redraws the whole list so the adapter rebuilds
 * its rows from those flags.
 */
package unnamed;

import android.view.View;

/** A tap on a section header of FileTransferAdapter folds or unfolds that section. */
public final class HeaderClickListener implements View.OnClickListener {
    public final FileTransferAdapter.HeaderViewHolder holder;
    public final int position;

    public HeaderClickListener(FileTransferAdapter.HeaderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FileTransferAdapter adapter = (FileTransferAdapter) holder.getBindingAdapter();
        // When the holder no longer belongs to an adapter, the tap does nothing.
        if (adapter == null) {
            return;
        }
        FileTransferAdapter.HeaderItem item = (FileTransferAdapter.HeaderItem) adapter.displayItems.get(position);
        item.selected = !item.selected;
        // The header at position 0 drives the top section, and every other position drives the
        // bottom one.
        if (position == 0) {
            adapter.hasTopItems = item.selected;
        } else {
            adapter.hasBottomItems = item.selected;
        }
        adapter.notifyDataSetChanged();
    }
}
