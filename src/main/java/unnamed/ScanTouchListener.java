/*
 * On a touch where the finger lifts (ACTION_UP, value 1), checks the owner fragment's use-password
 * item if it is not already checked. It always returns false, so the event is not consumed and the
 * view still handles it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class ScanTouchListener implements View.OnTouchListener {
    public ScanTouchListener(ArcNameGeneralFragment owner) {
        this.owner = owner;
    }

    public final ArcNameGeneralFragment owner;

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final ArcNameGeneralFragment ty = this.owner;
        int position = ArcNameGeneralFragment.FORMAT_RAR;
        Objects.requireNonNull(ty);
        if (1 != event.getAction()) {
            return false;
        } else {
            if (!ty.binding.itemUsePassword.isChecked()) {
                ty.binding.itemUsePassword.setChecked(true);
                return false;
            }
            return false;
        }
    }
}
