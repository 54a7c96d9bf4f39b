/*
 * Handles a debounced click on a recent-file row by flipping that item's selected flag and keeping
 * two other records in step: the adapter's selection state for the item's file group, and the
 * shared selection map keyed by file path. After the change it asks the owning screen, if one is
 * registered, to update its toolbar, then redraws the whole list.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.recent;

import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;

import unnamed.DebouncedClickListener;
import unnamed.FileGroup;
import unnamed.SelectionStore;

public final class ToggleRecentItem extends DebouncedClickListener {
    public final RecentAdapter adapter;
    public final ListItem item;

    public ToggleRecentItem(final RecentAdapter adapter, final ListItem currentItem, final int position) {
        super();
        this.adapter = adapter;
        this.item = currentItem;
    }

    @Override
    public final void onDebouncedClick() {
        AbstractMap map = SelectionStore.getInstance().getSelectedFiles();
        boolean selected = !this.item.isSelected();
        this.item.setSelected(selected);
        if (selected) {
            this.adapter.setItemSelectedInCategory((FileGroup)this.item.getFileGroup(), this.item, true);
            map.put(this.item.getPath(), null);
        } else {
            this.adapter.setItemSelectedInCategory((FileGroup)this.item.getFileGroup(), this.item, false);
            map.remove(this.item.getPath());
        }

        RecentAdapter.Callback callback = this.adapter.listener;
        if (callback != null) {
            ((RecentActivity) callback).updateToolbar();
        }

        this.adapter.notifyDataSetChanged();
    }
}
