/*
 * Glide model loader for MediaStore URIs whose path includes a video segment. handles filters the
 * URIs. buildLoadData returns load data keyed by the URI, with a fetcher built over a content
 * resolver, only for small requests for the default frame; otherwise it returns null. The Factory
 * makes a new loader on each build.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class VideoUriLoader implements ModelLoader {

    public final Context context;

    public VideoUriLoader(final Context context) {
        // Keeps the application context so the loader does not hold the caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData buildLoadData(final Object model, final int width, final int height, final DecodeOptions options) {
        final Uri uri = (Uri) model;
        // Only thumbnail-sized requests for the default frame (-1) are handled.
        final boolean isThumbnailSize = width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
        if (isThumbnailSize) {
            final Long frame = options.get(OptionKeys.TARGET_FRAME);
            if (frame != null && frame == -1L) {
                return new LoadData<>(new ObjectKey(uri), UriDataFetcherFactory.create(this.context, uri, new UriDataFetcherFactory.ResolverHolder(context.getContentResolver())));
            }
        }
        return null;
    }

    @Override
    public boolean handles(final Object o) {
        final Uri uri = (Uri) o;
        return RxErrors.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(final Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(final MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(this.context);
        }
    }
}
