/*
 * Measures and wraps text for display in a context of known direction. Two static scanners walk
 * the text with a DirectionalityEstimator, forward for the direction it starts in and backward for
 * the direction it ends in, while tracking explicit embedding and override characters. unicodeWrap
 * judges the overall direction with a heuristic, encloses text whose direction differs from the
 * context in an embedding, and adds LRM or RLM marks at its edges. getInstance picks one of two
 * shared instances from the default locale.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter {
    public static final DirectionHeuristics.InternalHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = DirectionHeuristics.DEFAULT_HEURISTIC;
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final String RLM_STRING = Character.toString('\u200f');
    /**
     * Flag value 2 is the bit unicodeWrap tests before adding a leading mark; both shared
     * instances set it.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public final boolean isRtlContext;
    public final int flags;
    public final DirectionHeuristic textDirectionHeuristic;

    public static final class DirectionalityEstimator {
        /**
         * Directionality of every char below U+0700 (1792 values), filled once at class load so
         * common characters skip the Character lookup.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[1792];
        private static final int DIR_TYPE_CACHE_SIZE = 1792;
        public char lastChar;
        public final int length;
        public int pos;
        public final CharSequence text;

        static {
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityEstimator(CharSequence text) {
            this.text = text;
            this.length = text.length();
        }

        /**
         * Steps pos back by one code point and returns its directionality; a low surrogate makes
         * it read the whole pair and step back two chars. Callers must keep pos above zero.
         */
        public final byte previousDirectionality() {
            byte directionality;
            this.lastChar = this.text.charAt(this.pos - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePoint = Character.codePointBefore(this.text, this.pos);
                this.pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            this.pos--;
            if (this.lastChar < '\u0700') {
                directionality = DIR_TYPE_CACHE[this.lastChar];
            } else {
                directionality = Character.getDirectionality(this.lastChar);
            }
            return (byte) directionality;
        }
    }

    public BidiFormatter(boolean isRtlContext, int flags, DirectionHeuristic heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = heuristic;
    }

    // Scans forward: -1 for a left-to-right start, 1 for a right-to-left start, 0 if unknown.
    public static int getEntryDirection(CharSequence str) {
        // The same estimator is reused below for a backward pass from wherever this forward loop
        // stopped.
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        estimator.pos = 0;
        int embeddingLevel = 0;
        int embeddingLevelDir = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        // At level zero the default branch leaves the marker at zero, so spaces, digits and
        // punctuation before the first strong character are passed over.
        while (estimator.pos < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
            byte directionality;
            estimator.lastChar = estimator.text.charAt(estimator.pos);
            if (Character.isHighSurrogate(estimator.lastChar)) {
                int codePoint = Character.codePointAt(estimator.text, estimator.pos);
                estimator.pos += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                estimator.pos++;
                if (estimator.lastChar < '\u0700') {
                    directionality = DirectionalityEstimator.DIR_TYPE_CACHE[estimator.lastChar];
                } else {
                    directionality = Character.getDirectionality(estimator.lastChar);
                }
            }
            switch (directionality) {
                case 0: // left to right
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 1: // right to left
                case 2: // right to left arabic
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 9: // boundary neutral
                    break;
                case 14: // LRE
                case 15: // LRO
                    embeddingLevel++;
                    embeddingLevelDir = -1;
                    break;
                case 16: // RLE
                case 17: // RLO
                    embeddingLevel++;
                    embeddingLevelDir = 1;
                    break;
                case 18: // PDF
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        // The text ran out without a strong character at level zero and without any character
        // inside an embedding, so the direction is unknown.
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // The last opening character decides: with RLE then 'a', the level is 1, the direction is
        // 1 and the 'a' stops the loop, so the result is 1 even though 'a' is left-to-right.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }
        // A PDF cleared the remembered direction, so scan back for the opening character of the
        // found level. For LRE, RLE, PDF, 'x': going back, PDF raises the level to 2, RLE lowers
        // it to 1, and LRE matches level 1 and gives -1.
        while (estimator.pos > 0) {
            switch (estimator.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * TextUtils reports 1 for a right-to-left layout direction, which selects the shared
     * right-to-left instance.
     */
    public static BidiFormatter getInstance() {
        boolean isRtlContext;
        Locale locale = Locale.getDefault();
        int defaultId = LayoutDirectionUtils.DEFAULT_ID;
        if (TextUtils.getLayoutDirectionFromLocale(locale) == 1) {
            isRtlContext = true;
        } else {
            isRtlContext = false;
        }
        return isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE;
    }

    // Scans backward from the end: -1 for a left-to-right end, 1 for a right-to-left end, 0 if unknown.
    public static int getExitDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        estimator.pos = estimator.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        // Going backward, a PDF enters an embedding and an opening character leaves it. For 'a',
        // RLE, 'b', PDF: PDF sets level 1, 'b' records level 1 as the last non-empty level, and
        // RLE at that level returns 1.
        while (estimator.pos > 0) {
            switch (estimator.previousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    public final CharSequence unicodeWrap(CharSequence str, DirectionHeuristic heuristic) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        // The heuristic must be a DirectionHeuristics.HeuristicImpl or the cast throws; a null str
        // has already returned null.
        boolean isRtlIn = ((DirectionHeuristics.HeuristicImpl) heuristic).isRtl(str, length);
        SpannableStringBuilder result = new SpannableStringBuilder();
        String str2 = "";
        // LRM in a left-to-right context when the text reads or starts right-to-left, RLM in the
        // mirror case, nothing otherwise.
        if ((this.flags & 2) != 0) {
            boolean isRtl = (isRtlIn ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(str, str.length());
            String markBefore;
            if (!this.isRtlContext && (isRtl || getEntryDirection(str) == 1)) {
                markBefore = LRM_STRING;
            } else if (this.isRtlContext && (!isRtl || getEntryDirection(str) == -1)) {
                markBefore = RLM_STRING;
            } else {
                markBefore = "";
            }
            result.append(markBefore);
        }
        // In a left-to-right instance with isRtlIn true this yields U+202B (RLE), the text, U+202C
        // (PDF); U+202A (LRE) is used for left-to-right text in a right-to-left context.
        if (isRtlIn != this.isRtlContext) {
            result.append(isRtlIn ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        // The trailing mark is added whatever the flags, chosen like the leading one but from the
        // exit direction; otherwise str2 stays empty and adds nothing.
        boolean isRtlExit = (isRtlIn ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(str, str.length());
        if (!this.isRtlContext && (isRtlExit || getExitDirection(str) == 1)) {
            str2 = LRM_STRING;
        } else if (this.isRtlContext && (!isRtlExit || getExitDirection(str) == -1)) {
            str2 = RLM_STRING;
        }
        result.append(str2);
        return result;
    }
}
