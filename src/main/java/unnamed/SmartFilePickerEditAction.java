/*
 * A debounced click handler that toggles the picker's edit mode. Each click first stores
 * "edit_action" as true in the Analytics preferences. Entering edit mode expands the more-actions
 * panel, turns off its touch dragging, switches moreAdapter into edit mode, relabels tvEdit with
 * save_change_title and redraws the list. Leaving hands everything to picker.exitEditMode(true).
 */
package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class SmartFilePickerEditAction extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick() {
        Analytics.instance.preferences.edit().putBoolean("edit_action", true)
                .apply();

        //  reverse
        picker.editMode = !picker.editMode;

        if (picker.editMode) {
            // Visibility and panel state are changed only when the panel is not already expanded;
            // touch dragging is turned off in either case.
            if (((SlidingUpPanelLayout) picker.binding.slidingMoreAction).getPanelState()
                    != SlidingUpPanelLayout.PanelState.EXPANDED) {
                ((SlidingUpPanelLayout) picker.binding.slidingMoreAction).setVisibility(View.VISIBLE);
                ((SlidingUpPanelLayout) picker.binding.slidingMoreAction).setPanelState(
                        SlidingUpPanelLayout.PanelState.EXPANDED);
            }
            ((SlidingUpPanelLayout) picker.binding.slidingMoreAction).setTouchEnabled(false);
            picker.moreAdapter.setEditMode(true);
            picker.binding.tvEdit.setText(picker.activity.getString(R.string.save_change_title));
            picker.moreAdapter.notifyDataSetChanged();
        } else {
            picker.exitEditMode(true);
        }
    }

    public SmartFilePickerEditAction(final SmartFilePickerView picker) {
        super();
        this.picker = picker;
    }

    public final SmartFilePickerView picker;
}
