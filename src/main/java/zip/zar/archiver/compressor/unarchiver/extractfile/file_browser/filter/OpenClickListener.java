/*
 * Opens the row at a fixed adapter position after a debounced tap. The fragment is resolved from
 * the adapter's listener and the item is re-read at click time. Folder groups go to the activity,
 * archive entries whose file still exists ask for confirmation through ConfirmDialog, and any
 * other entry is opened directly through KeyboardUtils.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import android.content.Context;

import com.ralnevex.rar.ListItem;

import java.util.List;

import unnamed.ArchiveItem;
import unnamed.ConfirmDialog;
import unnamed.DebouncedClickListener;
import unnamed.KeyboardUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class OpenClickListener extends DebouncedClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public OpenClickListener(final FilterAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick() {
        if (adapter.listener != null) {
            FilterFileFragment fragment = (FilterFileFragment) adapter.listener;
            // The item is fetched from the fragment's adapter using the position captured when the
            // row was bound, not a position recomputed at click time.
            ListItem item = fragment.adapter.getItem(position);
            if (item != null) {
                // Nothing happens while the fragment's own item list is null or empty, even if the
                // adapter still returns an item.
                List<ListItem> list = fragment.items;
                if (list != null && !list.isEmpty()) {
                    if (item instanceof ArchiveItem) {
                        if (fragment.listener != null) {
                            ((FilterFileActivity) fragment.listener).onItemClick(item);
                        }
                    } else {
                        int type = item.type;
                        // Archive types ask for confirmation before extracting
                        if (type != 14 && type != 13 && type != 19) {
                            KeyboardUtils.openFile(fragment.context, item.path);
                        } else if (item.exists()) {
                            Context context = fragment.context;
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitleText(R.string.extract_dialog_title);
                            dialog.setMessageText(R.string.extract_dialog_message);
                            dialog.setNegativeButtonText(R.string.cancel);
                            dialog.setPositiveButtonText(R.string.btn_ok);
                            // On accept, the listener records the path in SelectionStore and opens
                            // extract options.
                            dialog.listener = new ConfirmDialogListener(fragment, dialog, item);
                            dialog.show();
                        }
                    }
                }
            }
        }
    }
}
