/*
 * Connects archive list rows to ArchiveActivity: tapping a row opens its file, and checking a row
 * drives the activity's selection mode and cart. Both handlers do nothing until callback is set,
 * and they cast it to ArchiveActivity, so only that activity can serve as the callback.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.archive;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralnevex.rar.ListItem;

import unnamed.FileItem;
import unnamed.ItemAdapter;
import unnamed.SelectionStore;
import unnamed.KeyboardUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class ArchiveAdapter extends ItemAdapter {

    public ArchiveAdapterCallback callback;

    public ArchiveAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bindItem(FileItem item) {
        ListItem fileItem = (ListItem) item;
    }

    @Override
    public final void onItemClicked(FileItem item) {
        ListItem fileItem = (ListItem) item;
        if (callback != null) {
            ArchiveActivity activity = (ArchiveActivity) callback;
            // Items of types 13, 14 and 19 are not opened
            if (fileItem.type == 14 ||
                    fileItem.type == 13 ||
                    fileItem.type == 19) {
                return;
            }
            // Opens the file at the entry's path using the activity as the context.
            KeyboardUtils.openFile(activity, fileItem.path);
        }
    }

    @Override
    public final void onItemChecked(FileItem item, int position, boolean checked) {
        ListItem fileItem = (ListItem) item;
        if (callback != null) {
            ArchiveActivity activity = (ArchiveActivity) callback;
            fileItem.selected = checked;
            int size = SelectionStore.getInstance().getSelectedFiles().size();
            if (activity.selectionMode) {
                if (size == 0) {
                    activity.exitSelectionMode();
                    return;
                }
            } else {
                activity.selectionMode = true;
                ((AppCompatTextView) activity.binding.titleText).setVisibility(View.VISIBLE);
                ((AppCompatEditText) activity.binding.searchField).setVisibility(View.GONE);
                activity.binding.closeIcon.setVisibility(View.VISIBLE);
            }
            activity.adapter.notifyItemChanged(position);

            if (SelectionStore.getInstance().getSelectedFiles().size() == 0) {
                ((SmartFilePickerView) activity.binding.pickerView).reloadCart();
                activity.exitSelectionMode();
            } else {
                ((SmartFilePickerView) activity.binding.pickerView).updateCartState();
            }

        }
    }

    public interface ArchiveAdapterCallback {

    }
}
