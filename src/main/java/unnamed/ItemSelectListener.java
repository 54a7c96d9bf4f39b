/*
 * Handles a choice in the root picker popup of an ArchiveBrowserFragment. Position 1 selects the
 * SD card directory and any other position selects the default start directory.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;

public final class ItemSelectListener implements CartActions.CartActionListener {

  public final ArchiveBrowserFragment owner;

  public ItemSelectListener(ArchiveBrowserFragment archiveBrowserFragment) {
    owner = archiveBrowserFragment;
  }

  @Override
  public void onItemSelected(String path, int position) {
    // Choosing position 1 with no known SD card directory only shows a message and closes the
    // popup, leaving the root, icon and list unchanged.
    if (TextUtils.isEmpty(owner.sdCardDir) && position == 1) {
      final Context context = owner.activity;
      ToastHelper.show(context, context.getString(R.string.sd_card_desc));
      owner.listPopup.dismissPopup();
      return;
    }
    owner.onSdCard = position == 1;
    owner.binding.rootFolderIcon.setImageResource(owner.onSdCard
        ? R.drawable.ic_folder_root_sd
        : R.drawable.ic_folder_root);
    // The flag, icon and directory are switched before reloadData, so the reload lists the newly
    // chosen root.
    owner.currentDir = owner.onSdCard ? owner.sdCardDir : owner.defaultStartDir;
    owner.reloadData();
    if (owner.onSdCard) {
      // Request code 27 identifies the ExternalCard result when it comes back to the activity.
      owner.activity.startActivityForResult(new Intent(owner.activity, ExternalCard.class), 27);
    }
    owner.listPopup.dismissPopup();
  }

  @Override
  public void onItemRemoved(String path, int position) {
    // do nothing here
  }
}
