package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * Each call is gated on API level. Below 23 it returns a fixed fallback instead of touching
 * AppOpsManager.
 */
public final class AppOpsCompat {

    /**
     * Returns the app op name for the given permission, or null below API 23.
     */
    public static String permissionToOp(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return AppOpsManager.permissionToOp(permission);
        } else {
            return null;
        }
    }

    /**
     * Makes note of an operation performed on behalf of another package without throwing.
     * Below API 23 it returns {@link AppOpsManager#MODE_IGNORED}.
     *
     * @param context           context
     * @param op                the operation
     * @param callingPackageName the package the operation is proxied for
     */
    public static int noteProxyOpNoThrow2(Context context,
                                         String op,
                                         String callingPackageName) {
        if (Build.VERSION.SDK_INT >= 23) {
            // getSystemService(Class) and noteProxyOpNoThrow both need API 23, hence the check
            // above.
            return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(
                    op,
                    callingPackageName
            );
        } else {
            return AppOpsManager.MODE_IGNORED;
        }
    }

    /**
     * Nothing in this class checks the API level before these calls.
     */
    public static final class Api29Helper {
        public static String getOpPackageName(Context operation) {
            return operation.getOpPackageName();
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOpNoThrow(
                AppOpsManager appOpsManager, String op, int uid, String packageName) {

            // A missing AppOpsManager is reported as MODE_IGNORED rather than throwing.
            if (appOpsManager == null) {
                return AppOpsManager.MODE_IGNORED;
            } else {
                return appOpsManager.checkOpNoThrow(op, uid, packageName);
            }
        }
    }

}
