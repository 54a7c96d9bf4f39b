/*
 * Handles the two answers of a confirm dialog: accepting opens the system app-details settings
 * screen for this package, dismisses the dialog and sets a flag on the activity, while cancelling
 * dismisses the dialog and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

public final class AppSettingsDialogListener implements ConfirmDialog.ConfirmCallback {
    public final MainActivity activity;
    public final ConfirmDialog permissionDialog;

    @Override
    public final void onAccept() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
        // These are Intent's CLEAR_TASK, NEW_TASK, NO_HISTORY, NO_USER_ACTION and
        // EXCLUDE_FROM_RECENTS flags, so the settings screen opens in a fresh task kept out of
        // history and recents.
        intent.addFlags(32768);
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(262144);
        intent.addFlags(8388608);
        this.activity.startActivity(intent);
        this.permissionDialog.dismiss();
        this.activity.storagePermissionRequired = true;
    }

    @Override
    public final void onCancel() {
        this.permissionDialog.dismiss();
        this.activity.finish();
    }

    public AppSettingsDialogListener(MainActivity activity, ConfirmDialog permissionDialog) {
        this.activity = activity;
        this.permissionDialog = permissionDialog;
    }
}
