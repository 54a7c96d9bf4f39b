package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;

public final class OptionClickListener implements View.OnClickListener {

    public final AdvancedArcOptionsFragment fragment;
    // 0: the volume-unit anchor; any other value: the volume-pause check box
    public final int type;

    public OptionClickListener(AdvancedArcOptionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdvancedArcOptionsFragment config = this.fragment;
        switch (this.type) {
            case 0:
                config.volUnitSpinner.showPopup(false);
                return;
            default:
                // The recovery-volume count is editable only while volume pause is enabled and
                // checked, the rule updateEnabledState applies.
                config.binding.recVolNumEdit.setEnabled(config.binding.volPauseBox.isEnabled() && config.binding.volPauseBox.isChecked());
                if (config.listener != null) {
                    ((ActionDispatcher2) config.listener).cancelRequest();
                }
                return;
        }
    }
}
