/*
 * Debounced click handler for the paste button. When a paste callback is registered, it pastes
 * into that browser's current directory through FileActionHandler and then ends paste mode. With
 * or without a callback, it hides the more panel, which resets the cart.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker;

import unnamed.PasteStateCallback;
import unnamed.DebouncedClickListener;
import unnamed.FileActionHandler;
import unnamed.FileBrowser;

public final class CartPasteClickListener extends DebouncedClickListener {

    public final SmartFilePickerView view;

    @Override
    public final void onDebouncedClick() {
        if (view.pasteStateCallback != null) {
            PasteStateCallback callback = (PasteStateCallback) view.pasteStateCallback;
            FileBrowser browser = callback.browser;
            FileActionHandler.pasteFile(browser.activity, browser.currentDir);
            callback.browser.finishPasteMode();
        }
        view.hideMorePanel();
    }

    public CartPasteClickListener(final SmartFilePickerView view) {
        super();
        this.view = view;
    }
}
