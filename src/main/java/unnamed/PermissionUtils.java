package unnamed;

import androidx.core.app.ActivityCompat;

/**
 * The app's name for AndroidX's ActivityCompat (runtime permission requests).
 */
public class PermissionUtils extends ActivityCompat {
    protected PermissionUtils() {
    }
}
