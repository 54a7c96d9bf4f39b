/*
 * Callbacks for when a support action mode starts and finishes, plus a hook that returns the
 * action mode to use for a given callback.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface SupportActionModeListener {
    void onSupportActionModeFinished(ActionMode actionMode);

    void onSupportActionModeStarted(ActionMode actionMode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}
