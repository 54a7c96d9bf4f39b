/*
 * Color filter that draws its color with SRC_ATOP, tinting only where the target already has
 * pixels.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class SrcAtopColorFilter extends PorterDuffColorFilter {
   public SrcAtopColorFilter(int color) {
      super(color, PorterDuff.Mode.SRC_ATOP);
   }
}
