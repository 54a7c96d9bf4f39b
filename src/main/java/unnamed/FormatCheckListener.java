/*
 * Keeps the format radio group, the activity's ArchivingOptions and the controls that depend on
 * the format in step. Each check change works out archiveFormat from the checked id and writes
 * arcFormat and rar4 into activity.options. It then enables solid only for RAR and BLAKE2 only for
 * RAR without rar4, asks the advanced fragment to refresh its enabled state, and turns saving on.
 */
package unnamed;

import android.widget.RadioGroup;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * The format buttons of ArcNameGeneralFragment: archiveFormat 0 RAR, 2 RAR4, 1 ZIP, copied into
 * the activity's options (arcFormat 1 for ZIP, else 0 with rar4), then the screens that depend on
 * the format follow it.
 */
public final class FormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ArcNameGeneralFragment fragment;

    public FormatCheckListener(ArcNameGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ArcNameGeneralFragment f = this.fragment;
        // Any id other than the ZIP or RAR4 button falls back to FORMAT_RAR.
        f.archiveFormat = checkedId == R.id.rb_format_zip ? 1 : checkedId == R.id.rb_format_rar4 ? 2 : ArcNameGeneralFragment.FORMAT_RAR;
        GetArcNameActivity activity = f.activity;
        activity.options.arcFormat = f.archiveFormat == 1 ? 1 : 0;
        activity.options.rar4 = f.archiveFormat == 2;
        boolean rar = activity.options.arcFormat == 0;
        f.binding.cbSolid.setEnabled(rar);
        f.binding.cbSolid.setAlpha(rar ? 1.0f : 0.5f);
        if (activity.advancedFragment != null) {
            activity.advancedFragment.updateEnabledState(activity);
        }
        GetArcNameOptionsFragment options = activity.optionFragment;
        // When the options page has no binding, its BLAKE2 box is left as it was.
        if (options != null && options.binding != null) {
            // Worked example: RAR4 gives arcFormat 0 and rar4 true, so solid stays enabled but
            // BLAKE2 is disabled at half alpha, while ZIP gives arcFormat 1 and disables both.
            boolean blake2 = rar && !activity.options.rar4;
            options.binding.cbBlake2.setEnabled(blake2);
            options.binding.cbBlake2.setAlpha(blake2 ? 1.0f : 0.5f);
        }
        f.setSaveEnabled(true);
    }
}
