/*
 * Handles the answer to a delete-confirm dialog for one row of a transfer list. On accept it
 * removes the row from the fragment's adapter and turns the row position into an index in the
 * activity's send or receive path list. It then removes that path and passes the new list to the
 * communication service. For a received file it also deletes the file from disk and drops a
 * matching share path. Both answers dismiss the dialog first.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.CommunicationService;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;

public final class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final ShareTransferFragment fragment;
    public final boolean isSendFile;
    /**
     * Adapter row position, which counts rows before and between the send and receive items as
     * well as the items themselves.
     */
    public final int position;
    public final ConfirmDialog dialog;

    public DeleteConfirmListener(final ShareTransferFragment shareTransferFragment, final ConfirmDialog dialog, final boolean isSendFile, final int position) {
        this.fragment = shareTransferFragment;
        this.dialog = dialog;
        this.isSendFile = isSendFile;
        this.position = position;
    }

    @Override
    public final void onAccept() {
        this.dialog.dismiss();
        final ShareTransferFragment shareTransferFragment = this.fragment;
        final boolean isSendFile = this.isSendFile;
        final int position = this.position;
        final FileTransferAdapter adapter = shareTransferFragment.adapter;
        boolean b = false;
        if (adapter != null) {
            // The row leaves the adapter even when the path list update below is skipped.
            adapter.removeItem(position);
        }
        int size2;
        if (shareTransferFragment.sendItems == null) {
            size2 = 0;
        }
        else {
            size2 = shareTransferFragment.sendItems.size();
        }
        // Receive index: skips all send items and two more rows. Example: 3 send items and
        // position 6 give 6 - 3 - 2 = 1.
        final int n = position - size2 - 2;
        if (shareTransferFragment.listener != null) {
            int n2;
            if (isSendFile) {
                // Send index skips one row before the send items, so position 1 maps to index 0.
                n2 = position - 1;
            }
            else {
                n2 = n;
            }
            final TransferMangerActivity listener = (TransferMangerActivity)shareTransferFragment.listener;
            if (isSendFile) {
                if (listener.sharePaths != null && !listener.sharePaths.isEmpty()) {
                    // A new list replaces the old one, so a list object handed to the service
                    // earlier is not changed in place.
                    listener.sharePaths = new ArrayList<>(listener.sharePaths);
                    listener.sharePaths.remove(n2);
                    CommunicationService service = listener.communicationService;
                    if (service != null) {
                        service.setSharePaths(listener.sharePaths);
                    }
                }
            }
            else if (listener.receivePaths != null && !listener.receivePaths.isEmpty()) {
                final String s = listener.receivePaths.get(n2);
                if (!TextUtils.isEmpty((CharSequence)s)) {
                    final File file = new File(s);
                    if (file.exists()) {
                        final StringBuilder append = StringBuilderFactory.create("Deleted: ");
                        // Prints whether the delete succeeded; when the file no longer exists
                        // nothing is printed, but its path is still removed below.
                        append.append(file.delete());
                        System.out.println(append.toString());
                    }
                    // Unlike sharePaths, receivePaths is changed in place.
                    listener.receivePaths.remove(n2);
                    // A received file may also be offered for sharing; drop it there too.
                    if (listener.sharePaths != null) {
                        for (int n4 = 0; n4 < listener.sharePaths.size(); n4++) {
                            if (TextUtils.equals((CharSequence)s, (CharSequence)listener.sharePaths.get(n4))) {
                                // Only the first matching share path is removed; the loop stops
                                // after it.
                                listener.sharePaths = new ArrayList<>(listener.sharePaths);
                                listener.sharePaths.remove(n4);
                                b = true;
                                break;
                            }
                        }
                    }
                    CommunicationService service = listener.communicationService;
                    if (service != null) {
                        // The service gets the same list object the activity holds.
                        service.receivePaths = listener.receivePaths;
                        if (b) {
                            // The list is refreshed only when a share path was also removed and a
                            // service exists.
                            listener.refreshList();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
    }
}
