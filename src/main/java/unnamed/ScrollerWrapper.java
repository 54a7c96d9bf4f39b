/*
 * Wraps an OverScroller built with a caller-supplied interpolator and forwards reads of the
 * current position and aborts to it; the public scroller field also allows direct use.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

@Deprecated
public final class ScrollerWrapper {

    @Deprecated
    public int getCurrentX() {
        return scroller.getCurrX();
    }

    @Deprecated
    public int getCurrentY() {
        return scroller.getCurrY();
    }

    @Deprecated
    public void abortScroll() {
        scroller.abortAnimation();
    }

    public OverScroller scroller;

    public ScrollerWrapper(Context context, Interpolator interpolator) {
        scroller = new OverScroller(context, interpolator);
    }
}
