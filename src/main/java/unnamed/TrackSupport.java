/*
 * Packs three support values into one int and extracts them with masks: 7 for format (bits 0 to
 * 2), 24 for adaptive (bits 3 and 4), 32 for tunneling (bit 5).
 */
package unnamed;

import android.annotation.SuppressLint;

public final class TrackSupport {
   @SuppressLint("WrongConstant")
   public static int combineSupport(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
      // ORs the inputs without masking them, so each must already lie in its own bits; 4, 16 and
      // 32 give 52, and getAdaptiveSupport(52) returns 16.
      return formatSupport | adaptiveSupport | tunnelingSupport;
   }

   @SuppressLint("WrongConstant")
   public static int getAdaptiveSupport(int supportFlags) {
      return supportFlags & 24;
   }

   @SuppressLint("WrongConstant")
   public static int getFormatSupport(int supportFlags) {
      return supportFlags & 7;
   }

   @SuppressLint("WrongConstant")
   public static int getTunnelingSupport(int supportFlags) {
      return supportFlags & 32;
   }

   public static int makeFormatSupport(int formatSupport) {
      return combineSupport(formatSupport, 0, 0);
   }
}
