package unnamed;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ralnevex.rar.utils.SystemF;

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
        // The row shows the chosen label; the preference keeps the mode value that ArchiveLauncher
        // compares, the same in every language.
        SettingItem item = (SettingItem) this.activity.extractItems.get(this.itemPosition);
        item.titleRes = (String) this.adapter.getItem(which);
        this.activity.adapter.notifyItemChanged(this.itemPosition);
        SystemF.getSharedPref().edit().putString("prefs_def_extr_mode", SettingsActivity.EXTRACT_MODES[which]).apply();
        dialog.dismiss();
    }
}
