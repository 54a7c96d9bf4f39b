/*
 * Handles editor actions in dialog text fields. Done or a pressed Enter key is acted on and
 * consumed; any other action returns false and is left to the default handling.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.GetPasswordDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.RenameDialog;

/**
 * The keyboard's Done (or Enter) in a dialog's text field: the rename and password dialogs confirm
 * as their OK button does; elsewhere the keyboard closes.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Activity activity;

    public EditorActionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A key press comes with an event. Only its ACTION_DOWN counts, so the key's up event does
        // not run the action a second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        if (activity instanceof RenameDialog) {
            ((RenameDialog) activity).btnok_clicked(view);
        } else if (activity instanceof GetPasswordDialog) {
            ((GetPasswordDialog) activity).btnok_clicked(view);
        } else {
            // Any other activity only loses the keyboard; the field's text is not acted on.
            KeyboardUtils.hideKeyboard(activity);
        }
        return true;
    }
}
