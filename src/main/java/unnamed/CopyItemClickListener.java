/*
 * Copies the checksum in a tapped row of a checksum list to the clipboard and confirms with a
 * short toast. Rows whose checksum is still null are ignored, so nothing is copied or shown for
 * them. The listener keeps the task it belongs to and the list it reads items from.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralnevex.rar.utils.SystemF;

import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.InfoFilesActivity;

public final class CopyItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        InfoFilesActivity.InfoFragment.ChecksumTask task = this.parent;
        ListView listView = this.listView;
        InfoFilesActivity.InfoFragment.ChecksumEntry item;
        Objects.requireNonNull(task);
        // The item is read from the list at the tapped position and cast to a checksum entry, so
        // the list may hold only such entries.
        item = (InfoFilesActivity.InfoFragment.ChecksumEntry) listView.getItemAtPosition(position);
        if (item.checksum != null) {
            // The toast takes as its context the activity held by the task's fragment.
            Toast.makeText(task.fragment.activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            SystemF.copyToClipboard(item.checksum);
        }
    }

    public final InfoFilesActivity.InfoFragment.ChecksumTask parent;
    public final ListView listView;
    public CopyItemClickListener(InfoFilesActivity.InfoFragment.ChecksumTask parent, ListView listView) {
        this.parent = parent;
        this.listView = listView;
    }
}
