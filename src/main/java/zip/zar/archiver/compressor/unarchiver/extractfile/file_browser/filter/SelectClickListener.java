/*
 * Toggles selection of the row at a fixed position after a debounced tap, then notifies the
 * activity and refreshes the fragment's select-all icon.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import com.ralnevex.rar.ListItem;

import java.util.List;

import unnamed.ArchiveItem;
import unnamed.DebouncedClickListener;

public final class SelectClickListener extends DebouncedClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public SelectClickListener(final FilterAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick() {
        if (adapter.listener != null) {
            FilterFileFragment fragment = (FilterFileFragment) adapter.listener;
            // The item is read at click time from the fragment's adapter, using the position
            // captured when the row was bound.
            ListItem item = fragment.adapter.getItem(position);
            if (item != null) {
                // The whole tap is ignored while the fragment's item list is null or empty.
                List<ListItem> list = fragment.items;
                if (list != null && !list.isEmpty()) {
                    // Folder groups are not selectable themselves
                    if (!(item instanceof ArchiveItem)) {
                        // XOR with true flips the flag, and only this one row is redrawn.
                        item.selected ^= true;
                        fragment.adapter.notifyItemChanged(position);
                    }
                    // The activity hears every click, including folder groups, and the select-all
                    // icon follows the selection afterwards.
                    if (fragment.listener != null) {
                        ((FilterFileActivity) fragment.listener).onItemClick(item);
                    }
                    fragment.updateSelectAllIcon(fragment.areAllSelected());
                }
            }
        }
    }
}
