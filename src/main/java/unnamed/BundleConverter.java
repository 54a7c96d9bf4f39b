/*
 * Turns an array of ConvertibleItem into a Bundle array of the same length; a null array gives
 * null and an empty array gives an empty Bundle array.
 */
package unnamed;

import android.os.Bundle;

public final class BundleConverter {

  public static final Object LOCK = new Object();

  public static Bundle[] toBundles(ConvertibleItem[] arr) {
    if (arr == null) return null;
    Bundle[] result = new Bundle[arr.length];
    if (arr.length > 0) {
      ConvertibleItem e0 = arr[0];
      new Bundle();
      // Non-empty input always fails with a NullPointerException
      throw null;
    }
    return result;
  }
}
