/*
 * Lists external files whose path matches either the APK pattern or the document patterns, through
 * the loader's content resolver. call builds the selection as one LIKE clause per pattern, joined
 * by OR, and passes the patterns as the bound arguments. queryItems runs the query and does the
 * filtering and marking; it is static and takes any uri, selection and arguments.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Finds files by extension in MediaStore, newest modified first: APK files for type 0, documents
 * for any other type.
 */
public final class ListQueryCallable implements Callable<Object> {

    /**
     * These are SQL LIKE patterns, where % matches any run of characters, so each one matches a
     * path that ends in that extension. Each pattern is bound to one placeholder.
     */
    public static final String[] DOCUMENT_PATTERNS = {"%.pdf", "%.doc", "%.docx", "%.xls", "%.xlsx", "%.ppt", "%.pptx", "%.txt"};

    public final MediaListLoader loader;
    public final int type;

    public ListQueryCallable(MediaListLoader loader, int type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public final Object call() {
        String[] patterns = this.type == 0 ? new String[]{"%.apk"} : DOCUMENT_PATTERNS;
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < patterns.length; i++) {
            // For three patterns the selection is "_data like ? OR _data like ? OR _data like ?",
            // one placeholder per entry of patterns, so the number of arguments always matches.
            selection.append(i == 0 ? "_data like ?" : " OR _data like ?");
        }
        return queryItems(this.loader, MediaStore.Files.getContentUri("external"), selection.toString(), patterns);
    }

    /**
     * Existing, non-empty files of the query, typed by extension and marked when the shared
     * selection holds them. A null cursor reaches the observer as an error.
     */
    public static List<ListItem> queryItems(MediaListLoader loader, Uri uri, String selection, String[] args) {
        Cursor cursor = loader.context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, "date_modified DESC");
        if (cursor == null) {
            throw new NullPointerException();
        }
        // The selection is read once before the loop, so every row is checked against the same
        // snapshot of selected paths.
        AbstractMap selected = SelectionStore.getInstance().getSelectedFiles();
        ArrayList<ListItem> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                ListItem item = new ListItem(path);
                if (item.exists() && !item.dir && item.size != 0L) {
                    item.type = MediaListLoader.getMediaType(path, loader.cache);
                    item.isNormalView = true;
                    item.selected = selected.containsKey(path);
                    list.add(item);
                }
            }
        } finally {
            // The cursor is closed even when reading a row throws, because the whole loop sits
            // inside the try.
            cursor.close();
        }
        return list;
    }
}
