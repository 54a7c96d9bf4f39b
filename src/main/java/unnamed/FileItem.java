/*
 * Holds one file-system entry for a listing and orders entries for display. Equality and hashing
 * cover every field except the selection flag. FileItem.FileComparator reads the archive-first
 * preference once, when it is built. It then puts the ".." entry first, directories before files,
 * and optionally archives before other files. Last it applies the chosen sort mode, and ties fall
 * back to a shared locale collator.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ralnevex.rar.utils.SystemF;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Objects;

public class FileItem implements Serializable {
    public String name;
    public String path;
    public boolean selected;
    public long mtime;
    public boolean dir;
    public long size;
    public int type;

    public String getName() {
        return this.name;
    }

    public void setName(final String str) {
        this.name = str;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(final String str) {
        this.path = str;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(final boolean set) {
        this.selected = set;
    }

    public long getMtime() {
        return this.mtime;
    }

    public void setMtime(final long time) {
        this.mtime = time;
    }

    public boolean isDir() {
        return this.dir;
    }

    public long getSize() {
        return this.size;
    }

    public int getType() {
        return this.type;
    }

    public void setType(final int typeV) {
        this.type = typeV;
    }

    /**
     * Both name and path on this item are dereferenced, so they must be non-null for the
     * comparison to succeed.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj != null) && (getClass() == obj.getClass())) {
            final FileItem that = (FileItem) obj;
            return (mtime == that.mtime) && (dir == that.dir) && (size == that.size) && (type == that.type) && name.equals(that.name) && path.equals(that.path);
        }
        return false;
    }

    public String toString() {
        final StringBuilder sb = StringBuilderFactory.create("BaseFileItem{name='");
        StringFormatter.appendField(sb, name, '\'', ", path='");
        StringFormatter.appendField(sb, path, '\'', ", selected=");
        sb.append(selected).append(", mtime=").append(mtime).append(", dir=").append(dir).append(", size=").append(size).append(", type=").append(type).append('}');
        return sb.toString();
    }

    /**
     * Hashes the same six fields that equals compares. Equal items therefore share a hash, and
     * toggling selection changes neither result.
     */
    public int hashCode() {
        return Objects.hash(name, path, mtime, dir, size, type);
    }

    /**
     * Shared by every comparator. compareNames creates it lazily on the first name comparison.
     */
    public static Collator collator;

    public static final class FileComparator implements Comparator {
        public int sortMode;
        public boolean arcFirst;

        /**
         * The archive-first flag is read from shared preferences only here, defaulting to true. A
         * later change to that preference needs a new comparator.
         */
        public FileComparator(final int sort) {
            final SharedPreferences getSharedPref = SystemF.getSharedPref();
            this.sortMode = sort;
            this.arcFirst = getSharedPref.getBoolean("prefs_arcfirst", true);
        }

        @Override
        public final int compare(final Object o, final Object o2) {
            final FileItem file = (FileItem) o;
            final FileItem that = (FileItem) o2;
            int result = -1;
            if ((file == null) || (that == null)) {
                return -1;
            }
            try {
                final boolean isFileUp = file.name.equals("..");
                final boolean isThatUp = that.name.equals("..");
                if (isFileUp && !isThatUp) {
                    return -1;
                }
                if (file.dir && !that.dir) {
                    return -1;
                } else if ((!isFileUp && isThatUp) || (!file.dir && that.dir)) {
                    return 1;
                }
                // At this point both items are directories or both are files, so the archive check
                // only ever ranks pairs of files. Names ending in .rev count as archives too.
                if (arcFirst && !file.dir) {
                    final boolean fileIsArc = PathUtils.isArchive(file.name) || file.name.endsWith(".rev");
                    final boolean thatIsArc = PathUtils.isArchive(that.name) || that.name.endsWith(".rev");
                    if (fileIsArc && !thatIsArc) {
                        return -1;
                    }
                    if (!fileIsArc && thatIsArc) {
                        return 1;
                    }
                }

                // Mode 1 sorts by name alone. Mode 2 sorts by size, larger first. Any other mode
                // sorts by modification time, newest first. Equal sizes or times fall back to the
                // name.
                if (sortMode == 1) {
                    return compareNames(file.name, that.name);
                }

                if (sortMode == 2) {
                    if (file.size == that.size) {
                        return compareNames(file.name, that.name);
                    }
                    if (file.size > that.size) {
                        return -1;
                    }
                } else {
                    if (file.mtime == that.mtime) {
                        return compareNames(file.name, that.name);
                    }
                    if (file.mtime > that.mtime) {
                        return -1;
                    }
                }
                // Reached only when this item's size or mtime is the smaller one, so it goes after
                // the other. For example, 10 bytes against 20 bytes in mode 2 yields 1.
                result = 1;

            } catch (final Exception exception1) {
                exception1.printStackTrace();
                result = -1;
            }

            return result;
        }

        /**
         * PRIMARY strength ignores case and accent differences, so "readme" and "README" compare
         * as 0.
         */
        public final int compareNames(final String file, final String that) {
            if (collator == null) {
                collator = Collator.getInstance();
                collator.setStrength(Collator.PRIMARY);
            }

            return collator.compare(file, that);
        }
    }
}
