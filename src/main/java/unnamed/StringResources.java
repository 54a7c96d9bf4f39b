package unnamed;

import android.text.format.Formatter;

import com.ralnevex.rar.App;

/**
 * The app's strings, read without a screen at hand.
 */
public final class StringResources {

    public static String getString(int resId) {
        return App.ctx().getString(resId);
    }

    /** A byte count as the device shows sizes ("1.2 MB"). */
    public static String formatSize(long size) {
        return Formatter.formatFileSize(App.ctx(), size);
    }
}
