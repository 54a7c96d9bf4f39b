package unnamed;

/** Cancel button of the address dialog: hides the keyboard and closes the dialog. */
public final class CancelClickListener extends DebouncedClickListener {
    public final Object owner;
    public final DialogConnectBinding binding;
    public final BaseDialog dialog;

    public CancelClickListener(Object owner, DialogConnectBinding binding, BaseDialog dialog) {
        this.owner = owner;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        KeyboardUtils.hideKeyboard(binding.addressInput.getContext());
        dialog.dismiss();
    }
}
