package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.h$b;

/**
 * Invalidates the parent view on every animation frame.
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Must be an h$b. Every frame casts it, so any other type throws ClassCastException.
     */
    public final AnimatorUpdateListener listener;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((h$b) this.listener).this$0.ooOoooo.getParent()).invalidate();
    }

    /**
     * The view argument is not stored.
     */
    public UpdateListener(AnimatorUpdateListener listener, View view) {
        this.listener = listener;
    }
}
