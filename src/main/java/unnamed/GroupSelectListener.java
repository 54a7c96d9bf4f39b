/*
 * Handles a tap on a group header in the recent-files list by selecting or clearing every list
 * item in that group. The change is written to each item, to the shared selection map keyed by
 * path, and to the adapter's per-group list, after which the list redraws and the toolbar
 * refreshes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentAdapter;

public final class GroupSelectListener implements View.OnClickListener {
    public final RecentAdapter.HeaderViewHolder owner;
    public final boolean checked;
    public final FileGroup group;

    public GroupSelectListener(RecentAdapter.HeaderViewHolder owner, boolean checked, FileGroup group, int ignored) {
        this.owner = owner;
        this.checked = checked;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        RecentAdapter.HeaderViewHolder holder = this.owner;
        boolean select;
        // The checked flag captured when the listener was built is inverted: a checked header
        // clears its group, an unchecked one selects it.
        if (this.checked) {
            select = false;
        } else {
            select = true;
        }

        FileGroup fileGroup = this.group;
        RecentAdapter adapter = holder.adapter;
        Objects.requireNonNull(adapter);
        ArrayList selectedItems = new ArrayList();
        AbstractMap selectionMap = SelectionStore.getInstance().getSelectedFiles();
        Iterator iterator = adapter.displayItems.iterator();

        // Toggle every item of the tapped group and mirror the change in the shared selection map.
        while(iterator.hasNext()) {
            Object entry = iterator.next();
            // Only ListItem entries are considered; any other objects in the display list are
            // skipped.
            if (entry instanceof ListItem) {
                ListItem item = (ListItem)entry;
                // Items are matched by group name rather than by object identity, and
                // TextUtils.equals treats two null names as equal.
                if (TextUtils.equals(((FileGroup)item.getFileGroup()).name(), fileGroup.name())) {
                    item.setSelected(select);
                    if (select) {
                        selectedItems.add(item);
                        selectionMap.put(item.getPath(), null);
                    } else {
                        selectionMap.remove(item.getPath());
                    }
                }
            }
        }

        // Replaces the group's previous entry, so after a clear the group maps to an empty list
        // instead of being removed.
        adapter.selectedByCategory.put(fileGroup, selectedItems);
        adapter.notifyDataSetChanged();
        RecentAdapter.Callback callback = holder.adapter.listener;
        if (callback != null) {
            ((RecentActivity)callback).updateToolbar();
        }

    }
}
