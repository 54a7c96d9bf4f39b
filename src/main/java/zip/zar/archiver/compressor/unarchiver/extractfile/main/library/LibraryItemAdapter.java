/*
 * Adapter for the library list that reacts only to check-box changes. Each change refreshes the
 * smart file picker's cart in the activity that owns the listener. Clicks and long clicks do
 * nothing.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.library;

import android.content.Context;

import unnamed.LibraryPresenter;
import unnamed.FileItem;
import unnamed.ItemAdapter;

public final class LibraryItemAdapter extends ItemAdapter {

    public OnItemActionListener listener;

    public LibraryItemAdapter(final Context context) {
        super(context);
    }

    @Override
    public final void onItemClicked(FileItem binding) {

    }

    @Override
    public final void onItemChecked(FileItem binding, int position, boolean isChecked) {
        if (listener != null) {
            // The listener is cast to LibraryActivity, so any listener set here must be that
            // activity.
            LibraryPresenter activityBinding = ((LibraryActivity) listener).binding;
            if (activityBinding != null) {
                activityBinding.layoutSmartFilePicker.updateCartState();
            }
        }
    }

    @Override
    public final void onItemLongClick(FileItem binding) {
    }

    /**
     * Has no methods; it only marks the object passed in as adapterListener.
     */
    public interface OnItemActionListener {

    }
}
