/*
 * Debounced click handler for the cancel-paste button: it ends the browser's paste mode when a
 * paste callback is set, then hides the more panel, which also resets the cart.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker;

import unnamed.PasteStateCallback;
import unnamed.DebouncedClickListener;

public final class CartManageClickListener extends DebouncedClickListener {

    public final SmartFilePickerView view;

    @Override
    public final void onDebouncedClick() {
        if (view.pasteStateCallback != null) {
            ((PasteStateCallback) view.pasteStateCallback).browser.finishPasteMode();
        }
        view.hideMorePanel();
    }

    public CartManageClickListener(final SmartFilePickerView view) {
        super();
        this.view = view;
    }
}
