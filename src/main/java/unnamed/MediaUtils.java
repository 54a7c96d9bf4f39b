package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class MediaUtils {

   // Always reports an unset time.
   public static long getTimeUnset(BandwidthMeter meter) {
      // Equals Long.MIN_VALUE + 1, and the meter argument is ignored.
      return -9223372036854775807L;
   }

}
