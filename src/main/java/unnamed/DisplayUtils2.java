package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.ralnevex.rar.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sizes, and the media lists with a date row (type -1) before each day's files.
 */
public final class DisplayUtils2 {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the system navigation bar; 0 when the system declares none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The files, newest first, each day's files after a date row. */
    public static List<ListItem> flatten(List<ListItem> files) {
        List<ListItem> sorted = new ArrayList<>(files);
        sorted.sort((a, b) -> Long.compare(b.mtime, a.mtime));
        List<ListItem> rows = new ArrayList<>();
        long day = Long.MIN_VALUE;
        for (ListItem file : sorted) {
            long key = DateFormatter.toDayKey(file.mtime);
            if (key != day) {
                day = key;
                ListItem header = new ListItem();
                header.type = -1;
                header.mtime = file.mtime;
                rows.add(header);
            }
            rows.add(file);
        }
        return rows;
    }
}
