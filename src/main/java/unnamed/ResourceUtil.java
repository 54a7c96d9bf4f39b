/*
 * Every lookup goes through get, which asks the resources for the identifier with that name and
 * type in the app's own package.
 */
package unnamed;

import android.content.Context;

/**
 * Finds the app's resource ids by name; 0 when there is none.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    private static int get(Context context, String name, String type) {
        // getIdentifier searches by name at run time and returns 0 when nothing matches. Callers
        // must check for 0 before passing the id on.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return get(context, name, "dimen");
    }
}
