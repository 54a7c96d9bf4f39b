package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The cart's paste callback: the paste bar pastes into this browser's current folder.
 */
public final class PasteStateCallback implements SmartFilePickerView.PasteStateCallback {
    public final FileBrowser browser;

    public PasteStateCallback(FileBrowser browser) {
        this.browser = browser;
    }
}
