package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The cart's compress button: runs more-action 14 on the selection, as the more panel does.
 */
public final class CompressClickListener extends DebouncedClickListener {
    public final SmartFilePickerView view;

    public CompressClickListener(SmartFilePickerView view) {
        this.view = view;
    }

    @Override
    public final void onDebouncedClick() {
        view.hidePanels();
        SmartFilePickerView.invokeActionCallback(view, 14);
        view.fileHelper.performAction(14);
    }
}
