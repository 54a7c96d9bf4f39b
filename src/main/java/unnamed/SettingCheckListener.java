/*
 * Handles a settings row's switch. When the row is backed by a preference, it records the new
 * checked state on the SettingItem and has the SettingsActivity save it under a key chosen by the
 * item's action.
 */
package unnamed;

import android.widget.CompoundButton;

import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsAdapter;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsAdapter.DetailViewHolder settingsHolder;
    public final boolean hasPref;
    public final SettingItem settingItem;

    /**
     * Without hasPref the change is ignored and the item's flag stays as it was. With it, the flag
     * is updated before the listener check, so it changes even when no listener is set.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsAdapter.DetailViewHolder holder = this.settingsHolder;
        boolean hasPref = this.hasPref;
        SettingItem settingItem = this.settingItem;
        if (hasPref) {
            settingItem.checked = isChecked;
            SettingsAdapter.SettingsListener listener = holder.outer.listener;
            if (listener != null) {
                // The listener must be a SettingsActivity for this cast. Actions 11, 12 and 23
                // each pick one preference key; any other action saves nothing.
                SettingsActivity activity = (SettingsActivity) listener;
                if (settingItem.action == 11) {
                    activity.saveBooleanSetting(settingItem, "prefs_hidden_files");
                } else if (settingItem.action == 12) {
                    activity.saveBooleanSetting(settingItem, "prefs_thumbnails");
                } else if (settingItem.action == 23) {
                    activity.saveBooleanSetting(settingItem, "prefs_extr_folder_append_name");
                }
            }
        }
    }

    public SettingCheckListener(SettingsAdapter.DetailViewHolder settingsHolder, boolean hasPref, SettingItem settingItem) {
        this.settingsHolder = settingsHolder;
        this.hasPref = hasPref;
        this.settingItem = settingItem;
    }
}
