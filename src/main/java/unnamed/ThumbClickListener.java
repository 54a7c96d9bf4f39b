/*
 * A click listener built for each cart row from its path and position. On click it drops the path
 * from the shared SelectionStore selection and from the adapter's file info map, then redraws the
 * whole list. When the adapter's listener is a CartAdapterListener, it also tells that listener's
 * picker view which path changed and refreshes the cart state.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.CartAdapterListener;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The close button of a cart row: takes the path out of the selection and unchecks its list row.
 */
public final class ThumbClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final String path;
    public final int position;

    public ThumbClickListener(FileListAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SelectionStore.getInstance().getSelectedFiles().remove(path);
        // The map may be null, and the selection removal above happens either way.
        if (adapter.fileInfoMap != null)
            adapter.fileInfoMap.remove(path);
        adapter.notifyDataSetChanged();
        if (adapter.listener instanceof CartAdapterListener) {
            SmartFilePickerView picker = ((CartAdapterListener) adapter.listener).view;
            // The picker's callback is optional, but the cart state below is refreshed even
            // without it.
            if (picker.actionCallback != null)
                picker.actionCallback.onPathChanged(path);
            picker.updateCartState();
        }
    }
}
