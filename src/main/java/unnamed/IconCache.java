/*
 * One enum instance holds shared icon state: flags, recognized image extensions and a Drawable
 * cache keyed by string. Its initializer runs once, on first use, and calls App.ctx(), so the
 * application context must exist by then.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import com.ralnevex.rar.App;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public enum IconCache {
    INSTANCE;

    public boolean isLoaded;

    /** Pref prefs_thumbnails: list rows show image thumbnails instead of type icons. */
    public boolean showThumbnails;

    public List<String> imageExtensions;

    public final HashMap<String, Drawable> drawableCache;

    {
        isLoaded = false;
        // Arrays.asList gives a fixed-size list: set works, but add or remove throws.
        imageExtensions = Arrays.asList(new String[]{"jpg", "jpeg", "png", "bmp", "gif"});
        new HashSet<>();
        drawableCache = new HashMap<>();

        MimeTypeMap.getSingleton();
        App.ctx().getPackageManager();
    }
}
