/*
 * Gives fixed answers: every media source counts as enabled and none has a timeline.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceUtil {

  public static boolean isEnabled(MediaSource mediaSource) {
    return true;
  }

  public static Timeline getTimeline(MediaSource mediaSource) {
    return null;
  }
}
