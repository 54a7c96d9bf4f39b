/*
 * Queries the media store for files modified in the past seven days, newest first, and emits them
 * as list items through an RxJava Single. A row is kept only if its path is new, the file exists
 * with a non-zero size, it matches one of the loader's media types and it is not a directory. Each
 * kept item is marked selected when the shared selection store holds its path. The flag caps the
 * result at ten files.
 */
package unnamed;

import android.database.Cursor;

import com.ralnevex.rar.ListItem;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Loads the files modified during the last seven days.
 */
public final class EventDispatcher implements SingleOnSubscribe<List<ListItem>> {
    @Override
    public final void subscribe(SingleEmitter<List<ListItem>> emitter) {
        // The target must be a RecentFilesSource, or the cast throws.
        RecentFilesSource loader = (RecentFilesSource) target;
        boolean sortByName = flag;
        Objects.requireNonNull(loader);
        ArrayList<ListItem> fileArray = new ArrayList<>();
        ArrayList<String> filePathsSet = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        // Seven days are taken off the current time and the result is turned into seconds, because
        // date_modified is stored in seconds; for example 1,000,000,000 ms minus 604,800,000 ms
        // gives 395,200 s.
        c.add(Calendar.DAY_OF_MONTH, -7);
        long time = c.getTimeInMillis() / 1000;
        String selection = "date_modified>?";
        String[] selectionArgs = new String[]{"" + time};
        String sort = "date_modified DESC";

        Cursor cursor = loader.context.getContentResolver().query(
                KeyboardUtils.getFilesUri(),
                MediaListLoader.projection,
                selection, selectionArgs, sort);

        AbstractMap<String, FileItem> checked = SelectionStore.getInstance().getSelectedFiles();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // When limited, stop after ten files
                while (cursor.moveToNext() && (!sortByName || filePathsSet.size() <= 9)) {
                    try {
                        // Column 1 of the projection is read as the file path.
                        String path = cursor.getString(1);
                        ListItem item = new ListItem(path);
                        // The path list keeps the same file from appearing twice in the result.
                        if (!filePathsSet.contains(path)) {
                            if (item.exists() && item.size != 0) {
                                int fileType = MediaListLoader.getMediaType(item.name, loader.filterTypes);
                                if (fileType >= 0 && !item.dir) {
                                    item.type = fileType;
                                    item.isNormalView = true;
                                    item.selected = checked.containsKey(path);

                                    filePathsSet.add(path);
                                    fileArray.add(item);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is emitted even when the query returned null or no rows, which gives an empty
        // list.
        emitter.onSuccess(fileArray);
    }

    public final int eventType;

    public final Object target;

    public final boolean flag;

    public EventDispatcher(final Object target, boolean flag, final int eventType) {
        this.eventType = eventType;
        this.target = target;
        this.flag = flag;
    }
}
