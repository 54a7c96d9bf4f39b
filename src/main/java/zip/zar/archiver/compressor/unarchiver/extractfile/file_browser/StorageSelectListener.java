package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import unnamed.CartActions;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class StorageSelectListener implements CartActions.CartActionListener {
    public final SelectFileActivity.BrowserController owner;

    public StorageSelectListener(final SelectFileActivity.BrowserController owner) {
        this.owner = owner;
    }

    /**
     * Long presses on a storage entry are ignored.
     */
    @Override
    public final void onItemLongClick(String item, int position) {
    }

    @Override
    public final void onStorageSelected(String storageId, int selectedPosition) {
        // Position 1 selects the SD card; every other position falls back to the internal root
        // path.
        owner.activity.isSdCard = (selectedPosition == 1);
        owner.activity.accountTypeIcon.setImageResource(owner.activity.isSdCard
                ? R.drawable.ic_folder_root_sd : R.drawable.ic_folder_root);
        owner.currentPath = (owner.activity.isSdCard ? owner.sdCardRoot : owner.rootPath);
        owner.reloadData();
        owner.storageInfo.refresh();
    }
}
