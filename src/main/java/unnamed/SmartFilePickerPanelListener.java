package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Hides the picker's sliding layout when the panel is hidden or collapsed.
 */
public final class SmartFilePickerPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final SmartFilePickerView filePickerView;

    public SmartFilePickerPanelListener(final SmartFilePickerView view) {
        this.filePickerView = view;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
            SlidingUpPanelLayout.PanelState newState) {
        // A hidden panel becomes GONE. A collapsed panel moves on to HIDDEN rather than staying
        // open.
        if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            this.filePickerView.binding.slidingFileSelected.setVisibility(View.GONE);
        }
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            ((SlidingUpPanelLayout) this.filePickerView.binding.slidingFileSelected).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
}
