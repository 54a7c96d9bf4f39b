/*
 * Handles the connect button of the address dialog. When the debounced click fires, a non-empty
 * address closes the dialog and is passed to ScanQrActivity.connectToAddress. An empty or null
 * field keeps the dialog open and shows a short toast.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.receive.ScanQrActivity;

public final class ConfirmAddressClickListener extends DebouncedClickListener {
    public ConfirmAddressClickListener(ScanQrActivity activity, final DialogConnectBinding binding, final BaseDialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    public final ScanQrActivity activity;

    public final DialogConnectBinding binding;

    public final BaseDialog dialog;

    @Override
    public final void onDebouncedClick() {
        final Editable editable = this.binding.addressInput.getText();

        // EditText.getText may return null, so it is checked before the emptiness test.
        if (editable != null && !TextUtils.isEmpty(editable)) {
            this.dialog.dismiss();
            ScanQrActivity.connectToAddress(this.activity, editable.toString());
        } else {
            Toast.makeText(this.activity, R.string.empty_input_address_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
