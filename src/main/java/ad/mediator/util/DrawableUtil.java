/*
 * Builds rounded-corner backgrounds that darken while pressed. makeSelector creates two shapes
 * with the same corner radius: a pressed shape in the given color scaled to 80%, and a default
 * shape in the given color.
 */
package ad.mediator.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;

public class DrawableUtil {

    @NonNull
    private static Drawable getShape(int colorId, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colorId);
        shape.setCornerRadius(cornerRadius);
        return shape;
    }

    @NonNull
    public static StateListDrawable makeSelector(int colorId, float cornerRadius) {

        int darker = manipulateColor(colorId, 0.8f);

        Drawable bgPressed = getShape(darker, cornerRadius);
        Drawable bgDefault = getShape(colorId, cornerRadius);

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, bgPressed);
        // An empty state set matches every state, and StateListDrawable uses the first entry that
        // matches. This entry must therefore come after the pressed entry, or the pressed shape
        // would never be drawn.
        states.addState(new int[]{}, bgDefault);
        return states;
    }

    /**
     * Scales each RGB channel by factor and keeps alpha unchanged, capping channels at 255 for
     * factors above 1; for example, red 200 with 0.8 gives 160.
     */
    private static int manipulateColor(int color, float factor) {
        int alpha = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(alpha, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }
}
