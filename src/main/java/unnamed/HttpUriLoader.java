package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for http and https {@link Uri}s that delegates to a loader for
 * {@link GlideUrl}s.
 */
public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * A factory for producing HTTP/HTTPS loaders from {@link Uri}s.
   */
  public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The loader works by turning the Uri into a GlideUrl and handing it to whatever loader the
      // factory has for GlideUrl to InputStream.
      return new HttpUriLoader<InputStream>(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }

  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader<GlideUrl, Data> urlLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final LoadData<Data> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
    return urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
  }

  @Override
  public final boolean handles(Uri uri) {
    // The match is case-sensitive, so "HTTP" is not handled. A null scheme never matches.
    return SCHEMES.contains(uri.getScheme());
  }
}
