package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that leaves every event to the view's own handling.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, final MotionEvent event) {
        // Never consumes the touch, so it still reaches the view
        return false;
    }
}
