/*
 * Null-checked string helpers: most reject null receivers and arguments through
 * CommonUtils2.requireNonNullParam before delegating to String or kotlin.text, while
 * equalsIgnoreCase accepts null. Also holds a size formatter and a version string with dots turned
 * into bars.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class StringUtilsKt {
    /**
     * With ignoreCase false it uses the four-argument form; either form returns false when a range
     * falls outside its string.
     */
    public static final boolean regionMatches(String $this$regionMatches, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        CommonUtils2.requireNonNullParam($this$regionMatches, "<this>");
        CommonUtils2.requireNonNullParam(other, "other");
        return !ignoreCase ? $this$regionMatches.regionMatches(thisOffset, other, otherOffset, length) : $this$regionMatches.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    /**
     * Replaces each non-overlapping match left to right: "a-b-c" with "-" to "+" finds 1, appends
     * "a+", searches from 2, finds 3, appends "b+", finds nothing, then appends "c" for "a+b+c".
     * With no match the input itself is returned.
     */
    public static String replaceAll(String $this$replaceAll, String oldValue, String newValue) {
        CommonUtils2.requireNonNullParam($this$replaceAll, "<this>");
        CommonUtils2.requireNonNullParam(oldValue, "oldValue");
        CommonUtils2.requireNonNullParam(newValue, "newValue");
        int index = kotlin.text.StringsKt.indexOf($this$replaceAll, oldValue, 0, false);
        if (index >= 0) {
            int oldValueLength = oldValue.length();
            // capacity is the search step after a match; keeping it at least 1 lets an empty
            // oldValue advance, so "ab" with newValue "X" becomes "XaXbX".
            int capacity = oldValueLength >= 1 ? oldValueLength : 1;
            // Starting capacity, exact for one match; it can only go negative through int
            // overflow, which throws OutOfMemoryError.
            int i = ($this$replaceAll.length() - oldValueLength) + newValue.length();
            if (i >= 0) {
                StringBuilder stringBuilder = new StringBuilder(i);
                int i2 = 0;
                do {
                    stringBuilder = stringBuilder.append($this$replaceAll, i2, index).append(newValue);
                    i2 = index + oldValueLength;
                    // Only an empty oldValue can match at the end; stopping there keeps the search
                    // from running past the string.
                    if (index >= $this$replaceAll.length()) {
                        break;
                    }
                    index = kotlin.text.StringsKt.indexOf($this$replaceAll, oldValue, index + capacity, false);
                } while (index > 0);
                String sb = stringBuilder.append($this$replaceAll, i2, $this$replaceAll.length()).toString();
                CommonUtils2.requireNonNullMessage(sb, "stringBuilder.append(this, i, length).toString()");
                return sb;
            }
            throw new OutOfMemoryError();
        }
        return $this$replaceAll;
    }

    public static final boolean startsWith(String $this$startsWith, String prefix) {
        CommonUtils2.requireNonNullParam($this$startsWith, "<this>");
        CommonUtils2.requireNonNullParam(prefix, "prefix");
        return $this$startsWith.startsWith(prefix);
    }

    /**
     * True for an empty sequence or one made only of characters accepted by Character.isWhitespace
     * or isSpaceChar; the first other character returns false.
     */
    public static final boolean isBlank(CharSequence $this$isBlank) {
        if ($this$isBlank.length() == 0) {
            return true;
        }
        kotlin.ranges.IntProgression $this$all$iv = new kotlin.ranges.IntRange(0, $this$isBlank.length() - 1);
        if (!(($this$all$iv instanceof Collection) && ((Collection) $this$all$iv).isEmpty())) {
            Iterator iterator = $this$all$iv.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    char ch = $this$isBlank.charAt(((kotlin.collections.IntIterator) iterator).nextInt());
                    if (!(Character.isWhitespace(ch) || Character.isSpaceChar(ch))) {
                        return false;
                    }
                } else {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static final boolean equalsIgnoreCase(String a, String b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equalsIgnoreCase(b);
        }
    }

    public static String getVersion() {
        String version = "14.1.0".replace('.', '|');
        CommonUtils2.requireNonNullMessage(version, "this as java.lang.String\u2026replace(oldChar, newChar)");
        return version;
    }

    /**
     * Formats a size given in kilobytes: 512 gives "512 KB", 1536 gives "1.5 MB".
     */
    public static String toHumanSpace(long kb) {
        if (kb < 1024L) {
            return kb + " KB";
        }
        // Locale.US fixes the decimal point; 1048575 is 1023.999 MB and prints as "1024.0 MB"
        // after rounding, while 1048576 switches to "1.0 GB".
        if (kb < 1024L * 1024L) {
            return String.format(java.util.Locale.US, "%.1f MB", kb / 1024f);
        }
        return String.format(java.util.Locale.US, "%.1f GB", kb / (1024f * 1024f));
    }
}
