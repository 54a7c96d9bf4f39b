/*
 * Connects the archive list to its cart. A path change or a cart reset redraws the rows, and the
 * cart view is hidden whenever the cart is empty.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The cart of the archive list: the rows follow the cart's selection, and the cart hides while
 * it is empty.
 */
public final class CartActionCallback implements SmartFilePickerView.CartManageCallback {
    public final ArchiveActivity activity;

    public CartActionCallback(ArchiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPathChanged(String path) {
        // The adapter can still be null before the list is built; the refresh is then skipped.
        if (activity.adapter != null) {
            activity.adapter.refresh();
        }
    }

    @Override
    public final void onCartReset() {
        if (activity.adapter != null) {
            activity.adapter.refresh();
        }
    }

    /**
     * Updates to the cart need no action from the list.
     */
    @Override
    public final void onCartUpdated() {
    }

    @Override
    public final void onEmptyStateChanged(boolean isEmpty) {
        // GONE removes the cart's space as well, so an empty cart leaves no gap.
        activity.binding.pickerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
