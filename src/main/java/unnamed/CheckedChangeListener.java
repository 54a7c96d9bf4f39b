package unnamed;

import android.widget.CompoundButton;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * Check-box listener shared by the archive-name tabs: type 0 expects an ArcNameGeneralFragment,
 * any other value a GetArcNameOptionsFragment.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object target;

    public CheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0: {
                ArcNameGeneralFragment fragment = (ArcNameGeneralFragment) this.target;
                // The password row is usable only while "use password" is checked, and is drawn
                // at half opacity otherwise, as onViewCreated first shows it.
                fragment.binding.itemPassword.setAlpha(isChecked ? 1.0f : 0.5f);
                fragment.binding.edtPasswordName.setEnabled(isChecked);
                fragment.binding.ivPasswordType.setEnabled(isChecked);
                return;
            }
            default: {
                // An option of the profile changed, so the profile can be saved again.
                GetArcNameActivity activity = ((GetArcNameOptionsFragment) this.target).activity;
                if (activity != null && activity.generalFragment != null) {
                    activity.generalFragment.setSaveEnabled(true);
                }
                return;
            }
        }
    }
}
