package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Helpers on file paths and names.
 */
public final class PathUtils {

    /**
     * Archive name endings, the same family that the archive list queries with "_data like ?":
     * three-letter endings that start with r, a or z (rar, r00, arj, zip, z01, ...) and these.
     */
    private static final List<String> ARCHIVE_EXTENSIONS = Arrays.asList("zipx", "jar", "7z", "gz", "tgz",
            "bz2", "bz", "tbz", "tbz2", "xz", "txz", "lz", "tlz", "tar", "iso", "lzh", "lha", "z", "taz", "001");

    public static boolean isArchive(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || name.indexOf('/', dot) >= 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return (ext.length() == 3 && "raz".indexOf(ext.charAt(0)) >= 0) || ARCHIVE_EXTENSIONS.contains(ext);
    }
}
