package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreAdapter;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

/**
 * Row listener of the more-actions settings list, where a row tap does nothing: rows are only
 * switched and dragged there.
 */
public final class ItemClickListeners implements SFPMoreAdapter.OnItemClickListener {
    public static final ItemClickListeners DEFAULT = new ItemClickListeners();

    @Override
    public final void onItemClick(SFPMoreObject item) {
    }
}
