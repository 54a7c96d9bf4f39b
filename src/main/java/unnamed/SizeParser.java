package unnamed;

import android.text.Editable;
import android.text.TextUtils;

/**
 * Volume sizes typed as a number and a unit position (0 B, 1 KB, 2 MB, 3 GB, 4 TB).
 */
public final class SizeParser {

    /** The size in bytes; empty or unreadable text gives 0. */
    public static long parseSize(Editable text, int unitIndex) {
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            return 0;
        }
        try {
            double size = Double.parseDouble(text.toString().trim().replace(',', '.'));
            for (int i = 0; i < unitIndex; i++) {
                size *= 1024;
            }
            return (long) size;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
