package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The cart's extract button: runs more-action 13 on the selection, as the more panel does.
 */
public final class ExtractClickListener extends DebouncedClickListener {
    public final SmartFilePickerView view;

    public ExtractClickListener(SmartFilePickerView view) {
        this.view = view;
    }

    @Override
    public final void onDebouncedClick() {
        view.hidePanels();
        SmartFilePickerView.invokeActionCallback(view, 13);
        view.fileHelper.performAction(13);
    }
}
