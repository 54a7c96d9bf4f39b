/*
 * Receives the loaded list of archiving profiles for GetArcNameActivity and appends it to the
 * activity's profiles. It then copies fields between the first profile and the activity's current
 * options. The updated options are pushed into the general and advanced option fragments when each
 * exists. The subscribe and error callbacks are empty, so a failed load leaves the activity
 * unchanged.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ProfilesAddDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

public final class ProfileLoadCallback implements SingleObserver<Object> {
    public final GetArcNameActivity arcNameActivity;

    public ProfileLoadCallback(final GetArcNameActivity arcNameActivity) {
        this.arcNameActivity = arcNameActivity;
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {
    }

    @Override
    public final void onSuccess(final Object o) {
        // Unchecked cast: the emitted value must be a List.
        final List tmpProfiles = (List)o;
        final GetArcNameActivity arcNameActivity = this.arcNameActivity;
        // Appends rather than replaces, so entries already in profiles stay first and index 0 may
        // not be a newly loaded profile.
        arcNameActivity.profiles.addAll(tmpProfiles);
        ArchivingOptions tmpOptions;
        try { 
            tmpOptions = (ArchivingOptions)arcNameActivity.profiles.get(0);
        } catch (Exception e) {
            tmpOptions = new ArchivingOptions();
            tmpOptions.profileName = "Default setting";
            e.printStackTrace();
        } 
        ProfilesAddDialog.copyProfileFields(arcNameActivity.options, tmpOptions);
        final GetArcNameActivity arcNameActivity2 = this.arcNameActivity;
        final ArcNameGeneralFragment generalFragment = arcNameActivity2.generalFragment;
        // Either fragment may not exist yet, and each is refreshed only when it is non-null.
        if (generalFragment != null) {
            generalFragment.applyArchivingOptions(arcNameActivity2.options);
        }
        final GetArcNameActivity arcNameActivity3 = this.arcNameActivity;
        final AdvancedArcOptionsFragment advancedFragment = arcNameActivity3.advancedFragment;
        if (advancedFragment != null) {
            advancedFragment.loadOptions(arcNameActivity3, arcNameActivity3.options);
        }
    }

    @Override
    public final void onError(final Throwable t) {
    }
}
