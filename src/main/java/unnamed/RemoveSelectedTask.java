/*
 * Click handler that removes the entry at a fixed position from a share dialog's item list and
 * mirrors the removal in the listening SelectFileTransferActivity. It unchecks the folder-list row
 * whose path matches the removed selected path, notifies that row and marks the activity as
 * changed. It then dismisses the dialog when the list is empty, or refreshes it otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.SelectFileTransferActivity;

public final class RemoveSelectedTask extends DebouncedClickListener {

	public final ShareDialog.ShareAdapter adapter;
	public final int position;

	@Override
	public final void onDebouncedClick() {
		ShareDialog dialog = adapter.dialog;
		// The same index is applied to dialog.items and activity.selectedPaths, so both lists must
		// keep the same order for the removals to match.
		int index = position;
		if (dialog.items == null || dialog.items.isEmpty()) {
			return;
		}
		// 从列表中移除
		dialog.items.remove(index);
		if (dialog.adapter != null) {
			dialog.adapter.notifyDataSetChanged();
		}
		// 同步状态到外部
		ShareDialog.OnShareDialogListener listener = dialog.listener;
		if (listener != null) {
			// The listener is cast to SelectFileTransferActivity, so this path requires that exact
			// listener type.
			SelectFileTransferActivity activity = (SelectFileTransferActivity) listener;
			if (activity.selectedPaths != null && !activity.selectedPaths.isEmpty()) {
				String path = activity.selectedPaths.get(index);
				if (!TextUtils.isEmpty(path)) {
					// 清除列表勾选
					int size = activity.folderList.size();
					// Only the first row whose path matches is unchecked and notified.
					for (int i = 0; i < size; i++) {
						ListItem item = (ListItem) activity.folderList.get(i);
						if (item != null && TextUtils.equals(item.path, path)) {
							item.setSelected(false);
							activity.detailAdapter.notifyItemChanged(i);
							break;
						}
					}
					activity.selectedPaths.remove(index);
					if (!activity.hasChanges) {
						activity.hasChanges = true;
					}
				} else {
					// An empty path is still removed, which keeps selectedPaths in step with
					// dialog.items.
					activity.selectedPaths.remove(index);
				}
			}
		}
		// 空了就关闭，否则刷新
		if (dialog.items.isEmpty()) {
			dialog.dismiss();
		} else {
			dialog.refresh();
		}
	}

	public RemoveSelectedTask(ShareDialog.ShareAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
