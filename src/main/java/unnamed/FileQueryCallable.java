/*
 * Builds the list behind one tab of the filter screen when the callable runs. Type 1 hands the
 * MediaStore audio collection and the loader to ListQueryCallable.queryItems and returns whatever
 * that gives. Any other type lists the public Download folder directly. Each kept entry becomes a
 * ListItem tagged with a media type from the loader's cache and checked when the shared
 * SelectionStore already holds its path.
 */
package unnamed;

import android.os.Environment;
import android.provider.MediaStore;

import com.ralnevex.rar.ListItem;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads audio files from MediaStore for type 1, or the files of the public Download folder for
 * any other type.
 */
public final class FileQueryCallable implements Callable<Object> {

    public final MediaListLoader loader;
    public final int type;

    public FileQueryCallable(MediaListLoader loader, int type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public final Object call() {
        if (this.type == 1) {
            return ListQueryCallable.queryItems(this.loader, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        }
        ArrayList<ListItem> list = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // An unreadable folder gives an empty list.
        if (files == null) {
            return list;
        }
        // The selection map is read once before the loop, and an item counts as selected when its
        // absolute path is a key there.
        AbstractMap selected = SelectionStore.getInstance().getSelectedFiles();
        for (File file : files) {
            ListItem item = new ListItem(file.getAbsolutePath());
            // Folders and zero-byte files are skipped, so a 0-byte download.txt never appears in
            // the list.
            if (!item.dir && item.size != 0L) {
                item.type = MediaListLoader.getMediaType(item.path, this.loader.cache);
                item.isNormalView = true;
                item.selected = selected.containsKey(item.path);
                list.add(item);
            }
        }
        return list;
    }
}
