/*
 * Connects the library's cart to both of its lists, compressed and extracted. A path change or a
 * cart reset redraws each list, and the cart view is hidden whenever the cart is empty.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryListFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The cart of the library: both lists follow the cart's selection, and the cart hides while it is
 * empty.
 */
public final class CartManageCallback implements SmartFilePickerView.CartManageCallback {
    public final LibraryActivity activity;

    public CartManageCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    private void refreshLists() {
        // Either fragment, or its adapter, may not exist yet; each missing one is skipped, so a
        // refresh never needs both.
        for (LibraryListFragment fragment : new LibraryListFragment[]{activity.compressedFragment, activity.extractedFragment}) {
            if (fragment != null && fragment.adapter != null) {
                fragment.adapter.refresh();
            }
        }
    }

    @Override
    public final void onPathChanged(String path) {
        refreshLists();
    }

    @Override
    public final void onCartReset() {
        refreshLists();
    }

    /**
     * Updates to the cart need no action from the lists.
     */
    @Override
    public final void onCartUpdated() {
    }

    @Override
    public final void onEmptyStateChanged(boolean isEmpty) {
        // GONE also frees the cart's space while it is empty.
        activity.binding.layoutSmartFilePicker.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
