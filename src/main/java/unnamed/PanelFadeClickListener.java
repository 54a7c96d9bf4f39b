package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Tap on the faded area around an open panel: type 0 hides the more-actions panel, any other
 * value the selected-files panel.
 */
public final class PanelFadeClickListener implements View.OnClickListener {

    public final SmartFilePickerView picker;
    public final int type;

    public PanelFadeClickListener(SmartFilePickerView picker, int type) {
        this.type = type;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // An edit in progress is dropped without saving, as handleMoreAction does.
                if (this.picker.editMode) {
                    this.picker.exitEditMode(false);
                }
                ((SlidingUpPanelLayout) this.picker.binding.slidingMoreAction).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                return;
            default:
                ((SlidingUpPanelLayout) this.picker.binding.slidingFileSelected).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                return;
        }
    }
}
