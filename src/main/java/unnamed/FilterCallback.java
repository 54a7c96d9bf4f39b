/*
 * Handles the profile popup of ArcNameGeneralFragment. Selecting a profile shows its name, asks
 * GetArcNameActivity to load the profile at that index, turns saving off and closes the popup if a
 * profile manager exists. Removing drops the same index from both profiles and profileNames, which
 * keeps the two lists aligned, then deletes the stored profile on a new thread so the database
 * call stays off the calling thread.
 */
package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * The profile popup of ArcNameGeneralFragment: picking a profile loads it into the screen; removing
 * one deletes it.
 */
public final class FilterCallback implements CartActions.CartActionListener {
    public final ArcNameGeneralFragment fragment;

    public FilterCallback(ArcNameGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String name, int index) {
        fragment.binding.tvProfileName.setText(name);
        if (fragment.arcNameListener != null) {
            ((GetArcNameActivity) fragment.arcNameListener).loadProfile(index);
        }
        fragment.setSaveEnabled(false);
        if (fragment.profileManager != null) {
            fragment.profileManager.dismissPopup();
        }
    }

    @Override
    public void onItemRemoved(String name, int index) {
        GetArcNameActivity activity = fragment.activity;
        // An index outside profiles returns early instead of throwing IndexOutOfBoundsException on
        // either list.
        if (index < 0 || index >= activity.profiles.size()) {
            return;
        }
        ArchivingOptions profile = activity.profiles.remove(index);
        activity.profileNames.remove(index);
        new Thread(() -> AppDatabase.getInstance(activity).queryDB().deleteProfile(profile)).start();
    }
}
