package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * What the archive list query reads (context, the file types by extension) and the screen that
 * shows its result.
 */
public final class FileQueryHolder {
    public final Context context;
    public final Map<String, Integer> category;
    public final ArchiveView view;

    public FileQueryHolder(Context context, ArchiveView view) {
        this.context = context;
        this.view = view;
        this.category = KeyboardUtils.createFileTypeMap();
    }
}
