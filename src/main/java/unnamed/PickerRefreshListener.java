/*
 * Click listener that uses DebouncedClickListener's onDebouncedClick hook to make the given
 * SmartFilePickerView reload its cart. It holds no other state.
 */
package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class PickerRefreshListener extends DebouncedClickListener {

    public final SmartFilePickerView picker;


    public PickerRefreshListener(final SmartFilePickerView picker) {
        super();
        this.picker = picker;
    }


    @Override
    public final void onDebouncedClick() {
        this.picker.reloadCart();
    }
}
