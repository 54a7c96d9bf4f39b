package unnamed;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

/**
 * Single-choice listener of the extraction-mode dialog. itemPosition is the row of the mode in the
 * paths list, which shows the chosen label.
 */
public final class ExtractModeListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;
    public final ArrayAdapter adapter;
    public final int itemPosition;

    public ExtractModeListener(SettingsActivity activity, ArrayAdapter adapter, int itemPosition) {
        this.activity = activity;
        this.adapter = adapter;
        this.itemPosition = itemPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The label itself is stored, as the dialog finds the checked row by that label.
        this.activity.setFolderSetting((String) this.adapter.getItem(which), this.itemPosition, "prefs_def_extr_mode");
        dialog.dismiss();
    }
}
