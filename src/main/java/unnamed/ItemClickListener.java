package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsAdapter;

/**
 * A tap on a settings detail row: hands the row to the settings screen, which acts on its code.
 * Built with a FileListAdapter instead, it is a tap on a cart row, which opens that file.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SettingsAdapter.DetailViewHolder holder;
    public final int position;
    public final SettingItem item;
    public final FileListAdapter adapter;
    public final String path;

    public ItemClickListener(SettingsAdapter.DetailViewHolder holder, int position, SettingItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.adapter = null;
        this.path = null;
    }

    public ItemClickListener(FileListAdapter adapter, String path, int position) {
        this.holder = null;
        this.position = position;
        this.item = null;
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        if (adapter != null) {
            KeyboardUtils.openFile(adapter.context, path);
            return;
        }
        SettingsAdapter.SettingsListener listener = holder.outer.listener;
        if (listener != null) {
            ((SettingsActivity) listener).onSettingClicked(position, item);
        }
    }
}
