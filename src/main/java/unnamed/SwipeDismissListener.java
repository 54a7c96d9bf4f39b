/*
 * A touch listener follows one vertical gesture and calls the container's ooooooo on a long enough
 * upward swipe. Down records the start y in moved, move updates currentY and sets the downY flag
 * once the finger passes a small slop, and up makes the decision.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

public final class SwipeDismissListener implements View.OnTouchListener {
    public InteractCallback container;
    public float currentY;
    public boolean downY;
    public float moved;
    public int threshold;

    public SwipeDismissListener(InteractCallback callback, int i) {
        this.container = callback;
        this.threshold = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is down, 1 is up and 2 is move; any other action just returns true.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float y = motionEvent.getY();
                    this.currentY = y;
                    // Treat it as a swipe once the finger has moved more than 10 px vertically
                    if (Math.abs(y - this.moved) > 10.0f) {
                        this.downY = true;
                    }
                }
            } else if (!this.downY) {
                return false;
            } else {
                // Upward swipe longer than the threshold (in dp) triggers the container
                if (DisplayUtils.pxToDp(ViewFinder.getContext(), Math.abs(this.currentY - this.moved)) > this.threshold && this.currentY - this.moved < 0.0f) {
                    InteractCallback callback = this.container;
                    if (callback != null) {
                        ((InteractViewContainer) callback).ooooooo();
                    }
                }
            }
        } else {
            this.moved = motionEvent.getY();
            this.currentY = this.moved;
            this.downY = false;
        }
        return true;
    }
}
