package unnamed;

/**
 * Joins a text and a value; a null text reads "null", as string concatenation does.
 */
public final class MessageFormatter {
    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String append(String text, Object value) {
        return concat(text, value);
    }

    public static String format(String text, Object value) {
        return concat(text, value);
    }
}
