/*
 * Inflates dialog_connect once and keeps its views as fields. ConnectDialogPresenter adds getRoot
 * to its frame, and ConnectClickListener reads addressInput when connect is pressed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** Views of the dialog that asks for a transfer server's address. */
public final class DialogConnectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatEditText addressInput;
    public final AppCompatTextView cancelButton;
    public final AppCompatTextView connectButton;

    public DialogConnectBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatEditText addressInput,
                                AppCompatTextView cancelButton, AppCompatTextView connectButton) {
        this.root = root;
        this.titleText = titleText;
        this.addressInput = addressInput;
        this.cancelButton = cancelButton;
        this.connectButton = connectButton;
    }

    public static DialogConnectBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root stays detached until a dialog's frame adds it; a view
        // can have only one parent, so each binding serves a single dialog.
        View view = inflater.inflate(R.layout.dialog_connect, null, false);
        // The layout's top element must be a ConstraintLayout for this cast, and each id must name
        // a view of its field's type, or the call fails with ClassCastException.
        return new DialogConnectBinding((ConstraintLayout) view, view.findViewById(R.id.tv_connect_title),
                view.findViewById(R.id.edt_server_address), view.findViewById(R.id.tv_connect_cancel),
                view.findViewById(R.id.tv_connect_ok));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
