package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Hides the picker's sliding layout as the panel leaves hidden or collapsed states.
 */
public final class SmartFilePickerPanelListener implements SlidingUpPanelLayout.c {
    public final SmartFilePickerView filePickerView;

    public SmartFilePickerPanelListener(final SmartFilePickerView view) {
        this.filePickerView = view;
    }

    @Override
    public void ooooooo() {
    }

    @Override
    public void Ooooooo(SlidingUpPanelLayout.PanelState previousState) {
        // Leaving HIDDEN sets the layout to GONE. Leaving COLLAPSED moves the panel to HIDDEN
        // rather than keeping it open.
        if (previousState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            this.filePickerView.binding.slidingLayout.setVisibility(View.GONE);
        }
        if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            ((SlidingUpPanelLayout) this.filePickerView.binding.slidingLayout).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
}
