/*
 * Handles a pick in the storage chooser. Position 1 switches the browser to the SD card root and
 * any other position switches it to the main root. The list is then reloaded and the chooser popup
 * is closed.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import unnamed.CartActions;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class StorageSelectListener implements CartActions.CartActionListener {
    public final SelectFileActivity.BrowserController owner;

    public StorageSelectListener(final SelectFileActivity.BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemRemoved(String item, int position) {
    }

    @Override
    public final void onItemSelected(String storageId, int selectedPosition) {
        // isSdCard is written first because both the root icon and the starting directory below
        // read it back.
        owner.outer.isSdCard = (selectedPosition == 1);
        owner.outer.accountTypeIcon.setImageResource(owner.outer.isSdCard
                ? R.drawable.ic_folder_root_sd : R.drawable.ic_folder_root);
        owner.currentDir = (owner.outer.isSdCard ? owner.sdCardRoot : owner.rootPath);
        owner.reloadData();
        owner.storageInfo.dismissPopup();
    }
}
