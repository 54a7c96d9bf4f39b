/*
 * Holds a URL and a flag marking it as an app link; toString prints "Applink" or "Unclassified"
 * and appends the URL in parentheses only when it is non-null.
 */
package unnamed;

public final class AppLinkInfo {
    public final String url;
    public final boolean isAppLink;

    public AppLinkInfo(String url, boolean isAppLink) {
        this.url = url;
        this.isAppLink = isAppLink;
    }

    @Override
    public final String toString() {
        String string = this.isAppLink ? "Applink" : "Unclassified";
        if (this.url != null) {
            return string + "(" + this.url + ")";
        }
        return string;
    }
}
