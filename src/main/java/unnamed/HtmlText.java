/*
 * Turns an HTML string into a Spanned using HtmlCompat's legacy mode.
 */
package unnamed;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class HtmlText {
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
