package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Every method is a no-op: formats and raw data come back null and builders stay untouched, so
 * callers must cope with null.
 */
public final class MetadataEntries {
  /** Returns a sample {@link Format} for {@code entry}; always null. */
  public static Format entryToFormat(Metadata.Entry entry) {
    return null;
  }

  /**
   * Leaves {@code mediaMetadata} unchanged.
   *
   * @param entry The metadata {@link Metadata.Entry}.
   * @param mediaMetadata The {@link MediaMetadata.Builder}.
   */
  public static void populateMediaMetadata(Metadata.Entry entry, MediaMetadata.Builder mediaMetadata) {}

  /** Returns the wrapped metadata as a byte array; always null. */
  public static byte[] getRawData(Metadata.Entry entry) {
    return null;
  }
}
