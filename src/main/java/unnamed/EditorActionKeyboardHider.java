/*
 * Editor-action listener that hides the soft keyboard and consumes the event when the search
 * action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class EditorActionKeyboardHider implements TextView.OnEditorActionListener {
    /**
     * Holds no state, so one shared instance can serve any number of text views.
     */
    public static final EditorActionKeyboardHider INSTANCE = new EditorActionKeyboardHider();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action 3 is EditorInfo.IME_ACTION_SEARCH; for any other action it returns false, so
        // default handling still runs.
        if (i != 3) {
            return false;
        }
        ((InputMethodManager) textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        return true;
    }
}
