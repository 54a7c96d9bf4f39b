/*
 * Confirm-dialog callback for the transfer manager screen. Accepting dismisses the dialog, runs
 * the activity's confirmAction and then refreshes its list; cancelling only dismisses.
 */
package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;

public final class TransferDialogListener implements ConfirmDialog.ConfirmCallback {
    public final ConfirmDialog dialog;
    public final TransferMangerActivity activity;

    @Override
    public final void onAccept() {
        dialog.dismiss();
        TransferMangerActivity activity = this.activity;
        int i = TransferMangerActivity.requestCode;
        activity.confirmAction();
        this.activity.refreshList();
    }

    public TransferDialogListener(final TransferMangerActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }
}
