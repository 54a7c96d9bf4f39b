package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

/**
 * The "do not show again" box of the one-time notice: stores its state as the notice's state.
 */
public final class NotShowAgainClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final SharedPreferences.Editor editor;

    public NotShowAgainClickListener(CheckBox checkBox, SharedPreferences.Editor editor) {
        this.checkBox = checkBox;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.putBoolean("one_time_notify_state_extcard", checkBox.isChecked());
        editor.apply();
    }
}
