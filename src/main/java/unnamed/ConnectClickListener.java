/*
 * Reads the address from the dialog's field. When it holds more than blank space, closes the
 * keyboard and the dialog and hands the address to ReceiveFragment to load its remote list;
 * otherwise it shows a toast and leaves the dialog open for another try.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** Connect button of the address dialog of ReceiveFragment: lists the server at the typed address. */
public final class ConnectClickListener extends DebouncedClickListener {
    public final ReceiveFragment fragment;
    public final DialogConnectBinding binding;
    public final BaseDialog dialog;

    public ConnectClickListener(ReceiveFragment fragment, DialogConnectBinding binding, BaseDialog dialog) {
        this.fragment = fragment;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        Editable text = binding.addressInput.getText();
        if (text != null && !TextUtils.isEmpty(text.toString().trim())) {
            KeyboardUtils.hideKeyboard(fragment.context);
            dialog.dismiss();
            // The untrimmed text is stored, so surrounding spaces reach serverUrl; only the
            // emptiness check uses the trimmed copy.
            fragment.serverUrl = text.toString();
            fragment.loadRemoteList();
        } else {
            Toast.makeText(fragment.context, R.string.empty_input_address_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
