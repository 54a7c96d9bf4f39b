package unnamed;

public final class StringFormatter {

    /**
     * Appends value, then the closing quote, then the text that opens the next field.
     */
    public static void appendField(StringBuilder sb, String value, char quote, String next) {
        sb.append(value).append(quote).append(next);
    }
}
