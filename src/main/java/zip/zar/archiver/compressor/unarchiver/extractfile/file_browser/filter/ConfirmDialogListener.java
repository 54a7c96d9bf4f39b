/*
 * Handles the extract confirmation. Accepting records the item's path in the shared SelectionStore
 * and, when the fragment has a listener, opens extract options for that single path. Cancelling
 * only closes the dialog.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

import java.util.LinkedHashMap;

import unnamed.ArchiveLauncher;
import unnamed.ConfirmDialog;
import unnamed.FileItem;
import unnamed.SelectionStore;

public final class ConfirmDialogListener implements ConfirmDialog.ConfirmCallback {
    public final FilterFileFragment owner;
    public final ConfirmDialog dialog;
    public final ListItem item;

    public ConfirmDialogListener(
            final FilterFileFragment owner,
            final ConfirmDialog dialog,
            final ListItem item
    ) {
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onAccept() {
        dialog.dismiss();
        SelectionStore store = SelectionStore.getInstance();
        String path = item.path;
        // The map is created on first use. A LinkedHashMap keeps paths in the order they were
        // added, and each path is stored as a key with a null value, so tapping the same file
        // twice keeps one entry.
        if (store.items == null) {
            store.items = new LinkedHashMap<>();
        }
        if (!TextUtils.isEmpty(path)) {
            store.items.put(path, null);
        }
        if (owner.listener != null) {
            // These casts require the item to be a FileItem and the fragment's listener to be a
            // FilterFileActivity. The array holds just this one path, which is also passed as the
            // first argument.
            final FileItem recordModel = (FileItem) item;
            FilterFileActivity activity = (FilterFileActivity) owner.listener;
            String[] paths = {recordModel.path};
            ArchiveLauncher.openExtractOptions(activity, paths[0], paths);
        }
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }
}
