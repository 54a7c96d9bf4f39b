/*
 * The constructor adds the overlay to the container at once, at full size, so creating a sequence
 * already covers the screen. Each showNext call advances current by one and shows that target. The
 * call after the last target runs finish instead. Builder only gathers settings for a sequence.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;

/**
 * Runs the showcase: the overlay is added to the container, each target is shown in turn, and
 * the end removes the overlay and tells the browser.
 */
public final class ShowcaseSequence {
    public final OverlayView overlay;
    public final SpotlightTarget[] targets;
    public final long duration;
    public final TimeInterpolator interpolator;
    public final ViewGroup container;
    public final BindingCallback callback;
    /**
     * -1 means no target has been shown yet. With three targets, the first three calls show
     * indexes 0 to 2 and the fourth call finishes.
     */
    public int current = -1;

    public ShowcaseSequence(OverlayView overlay, SpotlightTarget[] targets, long duration, TimeInterpolator interpolator,
                            ViewGroup container, BindingCallback callback) {
        this.overlay = overlay;
        this.targets = targets;
        this.duration = duration;
        this.interpolator = interpolator;
        this.container = container;
        this.callback = callback;
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void showNext() {
        current++;
        // With an empty targets array, the first call ends the showcase.
        if (current >= targets.length) {
            finish();
            return;
        }
        overlay.showTarget(targets[current]);
    }

    public final void finish() {
        container.removeView(overlay);
        // The end is reported only when there is a callback whose outer object has an
        // eventDispatcher. The overlay has already been removed in either case.
        if (callback != null && callback.outer.eventDispatcher != null)
            callback.outer.eventDispatcher.onShowcaseEnded();
    }

    public static final class Builder {
        public final Activity activity;
        public SpotlightTarget[] targets;
        public int overlayColor;
        public long duration;
        public TimeInterpolator interpolator;
        public ViewGroup container;
        public BindingCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }
}
