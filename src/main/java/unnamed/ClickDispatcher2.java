/*
 * One click listener serves two kinds of row, chosen by type: 0 removes a string path from a
 * CartActions list, and any other value flips a settings toggle. The owner, data and position are
 * fixed at construction and cast when clicked, so a type that doesn't match them fails with
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsAdapter;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final Object data;
    public final int position;
    public final int type;
    public final Object owner;

    public ClickDispatcher2(Object owner, Object data, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CartActions adapter = (CartActions) this.owner;
                String path = (String) this.data;
                // The path is looked up again at click time so its current index is used; a path
                // that is already gone gives -1 and the click does nothing.
                int pos = adapter.items.indexOf(path);
                if (pos < 0) {
                    return;
                }
                // The listener sees the path and its old index before the item leaves the list.
                CartActions.CartActionListener actionListener = adapter.listener;
                if (actionListener != null) {
                    actionListener.onItemRemoved(path, pos);
                }
                adapter.items.remove(pos);
                adapter.notifyItemRemoved(pos);
                return;
            default:
                SettingsAdapter.IconViewHolder holder = (SettingsAdapter.IconViewHolder) owner;
                SettingItem item = (SettingItem) data;
                // This is the position stored at construction, not a fresh lookup.
                int i = position;
                // Flip the toggle and remember the new state on the item
                ((SettingItemBinding2) holder.binding).toggle.setChecked(
                        item.checked = !((SettingItemBinding2) holder.binding).toggle.isChecked());
                SettingsAdapter.SettingsListener settingsListener = holder.outer.listener;
                if (settingsListener != null) {
                    ((SettingsActivity) settingsListener).onSettingClicked(i, item);
                    return;
                }
                return;
        }
    }
}
