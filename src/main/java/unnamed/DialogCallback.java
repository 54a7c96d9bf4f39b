package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * The answer to the leave-compression prompt of GetArcNameActivity: exit closes the screen,
 * continue only closes the prompt.
 */
public final class DialogCallback implements CancelCompressDialog.Listener {
    public final GetArcNameActivity activity;

    public DialogCallback(GetArcNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.profileMenu.dismiss();
        activity.finish();
    }

    @Override
    public void onContinue() {
        activity.profileMenu.dismiss();
    }
}
