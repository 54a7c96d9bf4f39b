/*
 * A shared, stateless dialog-button listener that dismisses the dialog whatever button was
 * pressed, because the which argument is never read.
 */
package unnamed;

import android.content.DialogInterface;

import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int unset = SettingsActivity.UNSET;
        dialog.dismiss();
    }
}
