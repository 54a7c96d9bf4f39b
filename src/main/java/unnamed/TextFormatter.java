package unnamed;

import android.text.Html;

/**
 * Shows text that carries simple HTML marks (bold, line breaks) as styled text.
 */
public final class TextFormatter {

    public static CharSequence format(String text) {
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }
}
