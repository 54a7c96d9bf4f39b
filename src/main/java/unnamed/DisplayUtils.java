/*
 * Converts between pixels and density-independent units and reads the screen size from display
 * metrics. When the Context passed in is null, the conversion and size helpers use App.ctx()
 * instead. getDensity is the one helper that always uses the Context it is given.
 */
package unnamed;

import android.content.Context;

import com.ralnevex.rar.App;

public final class DisplayUtils {
    public static int pxToDp(Context activity, final float px) {
        // A null context falls back to the app-wide one App.ctx().
        if (activity == null)
            activity = App.ctx();

        float density = getDensity(activity);
        // A density of zero or below would divide by zero or flip the sign, so it is treated as 1.
        if (density <= 0)
            density = 1.0F;
        // Adding 0.5 before truncating rounds to the nearest value: 301 px at density 2 gives
        // 150.5 + 0.5 = 151.
        return (int) (px / density + 0.5F);
    }

    public static float dpToPx(final Context activity, final float dp) {
        // The result is a float with 0.5 already added, so 10 dp at density 3 returns 30.5.
        return dp * getDensity(activity == null ? App.ctx() : activity) + 0.5F;
    }

    public static int getScreenWidth(final Context activity) {
        return (activity == null ? App.ctx() : activity).getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(final Context activity) {
        return (activity == null ? App.ctx() : activity).getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(final Context activity) {
        return activity.getResources().getDisplayMetrics().density;
    }
}
