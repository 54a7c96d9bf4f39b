/*
 * Turns resource names into values. Each method resolves the name to an id through ResourceUtil,
 * then reads the layout id, color or dimension from the context's resources.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads the app's resources by name.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getLayoutId(Context context, String name) {
        return ResourceUtil.getLayoutId(context, name);
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(ResourceUtil.getColorId(context, name));
    }

    /**
     * The dimension's number in its own unit (14 for 14sp).
     */
    public static float getDimension(Context context, String name) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(ResourceUtil.getDimenId(context, name), value, true);
        // complexToFloat drops the unit and does no density scaling, so 14sp and 14dp both give
        // 14. Resources.getDimension, by contrast, would convert the value to pixels.
        return TypedValue.complexToFloat(value.data);
    }
}
