/*
 * Static helpers that start a StringBuilder from one or two strings, or join three strings; the
 * private constructor stops anyone making an instance.
 */
package unnamed;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
