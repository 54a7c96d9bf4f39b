/*
 * Links the cart list adapter's file-selection listener to its owning SmartFilePickerView, whose
 * reference the constructor stores.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker;

import unnamed.FileListAdapter;

public final class CartAdapterListener implements FileListAdapter.OnFileSelectedListener {

    public final SmartFilePickerView view;

    public CartAdapterListener(final SmartFilePickerView view) {
        super();
        this.view = view;
    }
}
