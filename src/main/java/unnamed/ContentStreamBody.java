/*
 * Request body that writes a fixed byte array to a sink in one call and reports a fixed media type
 * and length.
 */
package unnamed;

import java.io.IOException;

public final class ContentStreamBody extends DownloadSubscription {
    public final int contentLength;
    public final ContentType mediaType;
    public final int offset;
    public final byte[] content;

    public ContentStreamBody(ContentType mediaType, int contentLength, byte[] content) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        // Offset is always 0, so writeTo passes content from its first byte with contentLength as
        // the count; contentLength should not exceed content.length.
        this.offset = 0;
    }

    @Override
    public void writeTo(ByteSink sink) throws IOException {
        sink.write(this.content, this.offset, this.contentLength);
    }

    @Override
    public ContentType contentType() {
        return this.mediaType;
    }

    @Override
    public long contentLength() {
        // The stored int length is widened to long here.
        return this.contentLength;
    }
}
