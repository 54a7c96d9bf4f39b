/*
 * Immutable description of a thumbnail: the source URI, target width and height, a circular flag
 * and a corner radius. A null URI throws at construction.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class ThumbnailRequest {
    public final Uri uri;

    public final int width;

    public final int height;

    public final boolean circular;

    public final int cornerRadius;

    @Deprecated
    public ThumbnailRequest(Uri uri, int width, int height, boolean circular, int cornerRadius) {
        Objects.requireNonNull(uri);
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.circular = circular;
        this.cornerRadius = cornerRadius;
    }
}
