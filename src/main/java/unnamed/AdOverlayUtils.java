/*
 * Supplies ad overlay views for a provider, but getOverlays ignores its argument and always
 * returns an empty immutable list.
 */
package unnamed;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdOverlayUtils {
  public static List getOverlays(AdViewProvider provider) {
    return ImmutableList.of();
  }
}
