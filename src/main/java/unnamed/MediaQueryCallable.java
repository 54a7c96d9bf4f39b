package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads images (type 0) or videos (any other type) from MediaStore, newest modified first, as
 * MediaLoadTask does, and returns the flat list paired with the list grouped by parent folder.
 */
public final class MediaQueryCallable implements Callable<Object> {

    public final MediaListLoader loader;
    public final int type;

    public MediaQueryCallable(MediaListLoader loader, int type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public final Object call() {
        boolean images = this.type == 0;
        Uri uri = images ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = images ? new String[]{"_data"} : new String[]{"_data", "duration"};
        Cursor cursor = this.loader.context.getContentResolver().query(uri, projection, null, null, "date_modified DESC");
        // A null cursor reaches the observer as an error.
        if (cursor == null) {
            throw new NullPointerException();
        }
        AbstractMap selected = SelectionStore.getInstance().getSelectedFiles();
        ArrayList<ListItem> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                ListItem item = new ListItem(path);
                // Missing files, directories, empty files and videos without a positive duration
                // are left out.
                if (!item.exists() || item.dir || item.size == 0L || (!images && cursor.getLong(1) <= 0L)) {
                    continue;
                }
                if (!images) {
                    item.duration = cursor.getLong(1);
                }
                item.isNormalView = false;
                // Type 1 marks images and type 2 marks videos.
                item.type = images ? 1 : 2;
                item.selected = selected.containsKey(path);
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return new Pair<>(DisplayUtils2.flatten(list), this.loader.groupByParent(list));
    }
}
