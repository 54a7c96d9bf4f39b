package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * What the recent files load reads: the content resolver's context and the file types listed.
 */
public final class RecentFilesSource {
    public final Context context;
    public final Map<String, Integer> filterTypes;

    public RecentFilesSource(Context context) {
        this.context = context;
        this.filterTypes = KeyboardUtils.createFileTypeMap();
    }
}
