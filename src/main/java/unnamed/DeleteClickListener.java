/*
 * Built with the row's position when the confirm dialog opens. Accepting removes that row from the
 * fragment's adapter, and either answer dismisses the dialog.
 */
package unnamed;

/** Confirms taking a waiting upload out of the list of ReceiveFragment. */
public final class DeleteClickListener implements ConfirmDialog.ConfirmCallback {
    public final ReceiveFragment fragment;
    public final ConfirmDialog dialog;
    public final int position;

    public DeleteClickListener(ReceiveFragment fragment, ConfirmDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onAccept() {
        dialog.dismiss();
        // The position is fixed at creation, so it must still name the same row when the user
        // answers.
        fragment.adapter.removeItem(position);
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }
}
