/*
 * Returns the content type string, length and ya source given at construction as a ContentBody.
 */
package unnamed;

public final class SimpleContentBody extends ContentBody {
    public final String contentTypeString;
    public final long contentLength;
    public final ya source;

    public SimpleContentBody(String contentTypeString, long contentLength, ya source) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final ya getSource() {
        return source;
    }

    @Override
    public final long getContentLength() {
        return contentLength;
    }

    @Override
    public final ContentType getContentType() {
        String contentType = contentTypeString;
        // A null type string gives null; otherwise ContentType.parse runs again on every call, and
        // nothing is cached.
        return contentType != null ? ContentType.parse(contentType) : null;
    }
}
