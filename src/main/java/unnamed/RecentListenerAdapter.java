/*
 * Reacts to cart events from the smart file picker on behalf of a RecentActivity. A reset swaps in
 * an empty per-category selection map, a path change removes the first item with that path from
 * its group's selection list, and an empty-state change shows or hides cmFileManage, then either
 * posts a follow-up task or removes the list's item decoration. Each handler that touches the
 * adapter does nothing while it is null.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentAdapter;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class RecentListenerAdapter implements SmartFilePickerView.CartManageCallback {

    public final RecentActivity activity;

    public RecentListenerAdapter(final RecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCartReset() {
        RecentAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            // A new map is assigned rather than the old one cleared, and the refresh redraws every
            // row.
            adapter.selectedByCategory = new HashMap();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCartUpdated() {
    }

    @Override
    public final void onEmptyStateChanged(boolean isEmpty) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.binding.cmFileManage.setVisibility(isEmpty ? 8 : 0);
        if (!isEmpty) {
            Handler handler = this.activity.handler;
            if (handler != null) {
                // Posted to run later on the handler, not inline; skipped when the activity has no
                // handler.
                handler.post(new DispatchRunnable2(this.activity, 14));
            }
        } else {
            // Any exception from removing the decoration is printed and then ignored.
            try {
                this.activity
                        .binding
                        .rvDetailBrowser
                        .removeItemDecoration(this.activity.itemDecoration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onPathChanged(String path) {
        RecentAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            List items = adapter.allItems;
            if (items != null && !items.isEmpty()) {
                Iterator iterator = adapter.allItems.iterator();

                ListItem found;
                ListItem item;
                // Stops at the first item whose path matches; TextUtils.equals treats two nulls as
                // equal. item ends up null when nothing matches.
                do {
                    if (!iterator.hasNext()) {
                        item = null;
                        break;
                    }

                    item = (ListItem) iterator.next();
                } while (!TextUtils.equals(path, item.getPath()));

                found = item;
                if (item != null) {
                    HashMap selected = adapter.selectedByCategory;
                    if (selected != null) {
                        // The selection list is found by the item's file group, and the item is
                        // removed from that list only, if the list exists.
                        List group = (List) selected.get(item.getFileGroup());
                        if (group != null) {
                            group.remove(found);
                        }
                    }

                    // Refreshes only when a matching item was found, even if no selection list
                    // held it.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
