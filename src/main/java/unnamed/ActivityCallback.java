/*
 * Single-method callback that is handed an Activity instance when invoked.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
