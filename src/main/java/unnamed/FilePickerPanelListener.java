/*
 * Listens to a SmartFilePickerView's sliding panel and moves it out of sight. A panel that settles
 * in COLLAPSED is pushed on to HIDDEN, and a panel in HIDDEN has its view set to GONE so it takes
 * no layout space.
 */
package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class FilePickerPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
            SlidingUpPanelLayout.PanelState newState) {
        SlidingUpPanelLayout.PanelState hidden = SlidingUpPanelLayout.PanelState.HIDDEN;
        if(newState == hidden){
            ((SlidingUpPanelLayout) this.view.binding.slidingMoreAction).setVisibility(View.GONE);
        }
        // COLLAPSED is not kept as a resting state; once the panel reports HIDDEN, the branch
        // above removes it from layout.
        if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
            ((SlidingUpPanelLayout) this.view.binding.slidingMoreAction).setPanelState(hidden);
        }
    }

    /**
     * Slide offsets need no handling; only settled states matter here.
     */
    @Override
    public final void onPanelSlide(View panel, float slideOffset) {

    }

    public FilePickerPanelListener(final SmartFilePickerView view) {
        super();
        this.view = view;
    }

    public final SmartFilePickerView view;
}
