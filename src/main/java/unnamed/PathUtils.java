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
    static final List<String> ARCHIVE_EXTENSIONS = Arrays.asList("zipx", "jar", "7z", "gz", "tgz",
            "bz2", "bz", "tbz", "tbz2", "xz", "txz", "lz", "tlz", "tar", "iso", "lzh", "lha", "z", "taz", "001");

    public static boolean isArchive(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || name.indexOf('/', dot) >= 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return (ext.length() == 3 && "raz".indexOf(ext.charAt(0)) >= 0) || ARCHIVE_EXTENSIONS.contains(ext);
    }

    /** A volume of a split archive by its ending: .r00, .z01, .a01, .002. */
    public static boolean isSplitArchive(String path) {
        return getExtension(path).toLowerCase(Locale.ROOT).matches("[raz]\\d\\d|\\d{3}");
    }

    /**
     * An archive ending that the engine opens: rar, zip, arj, rev, a volume or one of the list
     * above; other three-letter r.., a.., z.. endings (avi, aac) are not archives.
     */
    public static boolean isSupported(String path) {
        String ext = getExtension(path).toLowerCase(Locale.ROOT);
        return ext.matches("rar|zip|arj|rev") || isSplitArchive(path) || ARCHIVE_EXTENSIONS.contains(ext);
    }

    /** The part after the last '/', or the whole text. */
    public static String getFileName(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static String getName(String path) {
        return getFileName(path);
    }

    public static String getBaseName(String path) {
        return getFileName(path);
    }

    /** The folder part without its trailing '/': "" when there is none, "/" for the root. */
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : slash == 0 ? "/" : path.substring(0, slash);
    }

    public static String getParent(String path) {
        return getParentPath(path);
    }

    /** The path ending in '/', ready for a name to be appended; "" stays "". */
    public static String withTrailingSlash(String path) {
        return path.isEmpty() || path.endsWith("/") ? path : path + "/";
    }

    public static String withTrailingSeparator(String path) {
        return withTrailingSlash(path);
    }

    public static String getDirPrefix(String path) {
        return withTrailingSlash(path);
    }

    public static boolean isFullPath(String path) {
        return path.startsWith("/");
    }

    /** The text after the name's last '.', without it; "" when the name has none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Swaps the name's extension for ext, or drops it when ext is null. */
    public static String replaceExtension(String path, String ext) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        String base = dot <= 0 ? path : path.substring(0, path.length() - name.length() + dot);
        return ext == null ? base : base + "." + ext;
    }

    /** Appends "." + ext unless the name already ends in that extension. */
    public static String withExtension(String name, String ext) {
        return getExtension(name).equalsIgnoreCase(ext) ? name : name + "." + ext;
    }
}
