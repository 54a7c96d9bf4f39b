/*
 * onAccept saves into the current profile only when the options' profile name appears in the
 * activity's list of names. Otherwise it falls through to onCancel and asks for a new profile name
 * instead. A save replaces the profile at the same index in the in-memory list and updates its
 * database row on a new thread.
 */
package unnamed;

import android.content.Intent;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ProfilesAddDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * The save-settings prompt of ArcNameGeneralFragment: save writes the screen's options into the
 * loaded profile; a new profile asks for its name (ProfilesAddDialog, request 13, which
 * GetArcNameActivity stores).
 */
public final class SaveSettingsListener implements ConfirmDialog.ConfirmCallback {
    public final ArcNameGeneralFragment fragment;

    public SaveSettingsListener(ArcNameGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccept() {
        GetArcNameActivity activity = fragment.activity;
        // indexOf compares with equals. A name missing from profileNames gives -1, which turns the
        // accept into the new-profile path.
        int index = activity.profileNames.indexOf(activity.options.profileName);
        if (index < 0) {
            onCancel();
            return;
        }
        // The screen's current choices are written into options before the copy is made; otherwise
        // the saved profile would hold the values from when it was loaded.
        activity.collectOptions(activity.options);
        ArchivingOptions profile = ProfilesAddDialog.copyProfileWithName(activity.options, activity.options.profileName);
        activity.profiles.set(index, profile);
        // The database write runs off the main thread and is not waited for, so the in-memory list
        // changes before the row does.
        new Thread(() -> AppDatabase.getInstance(activity).queryDB().updateProfile(profile)).start();
        // The save control is turned off because the stored profile now matches the screen.
        fragment.setSaveEnabled(false);
    }

    @Override
    public void onCancel() {
        fragment.activity.startActivityForResult(new Intent(fragment.activity, ProfilesAddDialog.class), 13);
    }
}
