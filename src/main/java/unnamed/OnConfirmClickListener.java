/*
 * Handles the confirm button of a connect dialog, with clicks arriving through onDebouncedClick.
 * If the typed address is non-blank, it hides the keyboard, dismisses the dialog and asks the
 * transfer activity to connect to it. Otherwise it shows a short toast and leaves the dialog open.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;

public final class OnConfirmClickListener extends DebouncedClickListener {
    public final TransferMangerActivity activity;
    public final DialogConnectBinding binding;
    public final BaseDialog dialog;

    public OnConfirmClickListener(final TransferMangerActivity activity, final DialogConnectBinding binding, final BaseDialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        final TransferMangerActivity activity = this.activity;
        final DialogConnectBinding binding = this.binding;
        final BaseDialog dialog = this.dialog;
        final Editable text = binding.addressInput.getText();
        // Whitespace-only input counts as empty, yet the untrimmed text is what connectTo
        // receives.
        if (text != null && !TextUtils.isEmpty(text.toString().trim())) {
            KeyboardUtils.hideKeyboard(activity);
            dialog.dismiss();
            activity.connectTo(text.toString());
        }
        else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, R.string.empty_input_address_msg, 0).show();
        }
    }
}
