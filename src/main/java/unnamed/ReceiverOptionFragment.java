/*
 * Shows the receive options screen and offers two ways to get a sender address: typing it into a
 * dialog or scanning a QR code. onCreateView inflates the layout and binds its required views.
 * onViewCreated attaches two click handlers, which act only when listener is set. Each casts
 * listener to TransferMangerActivity and clears its checkOnResume flag before opening the dialog
 * or the scanner.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.receive.ScanQrActivity;

public class ReceiverOptionFragment extends BaseFragment {
    public LayoutBinding binding;
    /**
     * When set, this must be a TransferMangerActivity, since both click handlers cast it to that
     * type; if it is null, clicks do nothing.
     */
    public ReceiverCallback listener;

    public interface ReceiverCallback {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiver_option, container, false);
        // missingId tracks the view being looked up, so the exception below names the first
        // required view that was not found.
        int missingId = R.id.iv_scan_qr;
        LinearLayout scanQrLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.iv_scan_qr);
        if (scanQrLayout != null) {
            missingId = R.id.ll_feature_receive;
            LinearLayout featureReceiveLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_feature_receive);
            if (featureReceiveLayout != null) {
                missingId = R.id.rl_scan_input;
                LinearLayout scanInputLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.rl_scan_input);
                if (scanInputLayout != null) {
                    missingId = R.id.tv_input_address;
                    AppCompatTextView inputAddressText = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_input_address);
                    if (inputAddressText != null) {
                        // The binding is stored only when all four views exist; otherwise control
                        // falls through to the throw.
                        return (binding = new LayoutBinding((ConstraintLayout) view, scanQrLayout, featureReceiveLayout, scanInputLayout, inputAddressText)).getRootLayout();
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Failing here makes a layout without these IDs crash on inflate instead of later in
        // onViewCreated, which dereferences binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // This runs after onCreateView, so binding is already set when the handlers are attached.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView) binding.inputAddressText).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                if (listener != null) {
                    TransferMangerActivity activity = (TransferMangerActivity) listener;
                    activity.checkOnResume = false;
                    DialogConnectBinding dialogBinding = DialogConnectBinding.inflate(activity.getLayoutInflater());
                    BaseDialog dialog = new ConnectDialogPresenter(activity, dialogBinding);
                    dialogBinding.titleText.setText(R.string.input_address_title);
                    dialogBinding.connectButton.setText(R.string.cta_connect);
                    // The field starts with the scheme already typed, so the user only adds the
                    // rest of the address.
                    dialogBinding.addressInput.setText("http://");
                    // Place the cursor right after the "http://" prefix
                    dialogBinding.addressInput.setSelection(7);
                    dialogBinding.cancelButton.setOnClickListener(new CancelClickListener(activity, dialogBinding, dialog));
                    dialogBinding.connectButton.setOnClickListener(new OnConfirmClickListener(activity, dialogBinding, dialog));
                    KeyboardUtils.showKeyboard(activity);
                    dialog.show();
                }
            }
        });

        ((LinearLayout) binding.scanInputLayout).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                if (listener != null) {
                    TransferMangerActivity activity = (TransferMangerActivity) listener;
                    activity.checkOnResume = false;
                    // The scanner's result comes back to the activity's onActivityResult under
                    // request code 137.
                    activity.startActivityForResult(new Intent(activity, ScanQrActivity.class), 137);
                }
            }
        });
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
