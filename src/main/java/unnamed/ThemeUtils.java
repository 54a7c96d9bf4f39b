/*
 * Resolves colors from theme attributes of a Context: an attribute id goes into a one-slot array,
 * the theme is queried for it, and the typed array is recycled in a finally block on every path,
 * including early returns. resolveDisabledColor builds on the other two resolvers. It takes the
 * disabled entry of a stateful list, or else fades the plain color by a float theme value. The
 * theme check only logs an error when the AppCompat window attribute is absent; it does not throw.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public final class ThemeUtils {
    /**
     * Per-thread TypedValue reused by resolveDisabledColor, created on first use in each thread
     * and kept for later calls.
     */
    public static final ThreadLocal<TypedValue> tlsTypedValue = new ThreadLocal<>();
    public static final int[] DISABLED_STATE_SET = new int[]{-16842910};
    public static final int[] FOCUSED_STATE_SET = new int[]{16842908};
    public static final int[] PRESSED_STATE_SET = new int[]{16842919};
    public static final int[] CHECKED_STATE_SET = new int[]{16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Single-slot attribute array shared by resolveColorStateList and resolveColor; each call
     * writes its id here just before querying the theme.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    public static ColorStateList resolveColorStateList(Context context, int resId) {
        TEMP_ARRAY[0] = resId;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);

        try {
            ColorStateList colorStateList;
            // A resource reference is first handed to ColorStateListResolver; a zero id or a null
            // result falls through to the typed array's own list.
            if (a.hasValue(0)) {
                int systemId = a.getResourceId(0, 0);
                if (systemId != 0) {
                    ColorStateList systemColor = ColorStateListResolver.resolve(context, systemId);
                    if (systemColor != null) {
                        colorStateList = systemColor;
                        return colorStateList;
                    }
                }
            }

            colorStateList = a.getColorStateList(0);
            return colorStateList;
        } finally {
            a.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int resId) {
        ColorStateList csl = resolveColorStateList(context, resId);
        // A stateful list answers for the disabled state set directly, using its default color
        // when no state matches.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        } else {
            TypedValue tv = tlsTypedValue.get();
            if (tv == null) {
                tv = new TypedValue();
                tlsTypedValue.set(tv);
            }

            context.getTheme().resolveAttribute(16842803, tv, true);
            float disabledAlpha = tv.getFloat();
            int color = resolveColor(context, resId);
            // Scales the color's existing alpha by the theme float; alpha 255 with a value of 0.5
            // gives round(127.5) = 128.
            return ColorUtilsCompat.withAlpha(color, Math.round((float) Color.alpha(color) * disabledAlpha));
        }
    }

    public static int resolveColor(Context context, int resId) {
        TEMP_ARRAY[0] = resId;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);

        try {
            // An unset attribute yields 0, which is fully transparent black.
            int color = a.getColor(0, 0);
            return color;
        } finally {
            a.recycle();
        }
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(StyleableIds.AppCompatTheme);

        try {
            if (!a.hasValue(StyleableIds.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }

    }
}
