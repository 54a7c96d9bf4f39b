/*
 * Holds a default index constant of zero; the static block builds a Locale with empty language and
 * country and discards it.
 */
package unnamed;

import java.util.Locale;

public final class LocaleConstants {
    public static final int DEFAULT_INDEX = 0;

    static {
        new Locale("", "");
    }
}
