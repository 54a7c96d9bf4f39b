package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * Passes every animation frame of a view's animator on to the listener, with that view.
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener listener;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.listener.onAnimationUpdate(this.view);
    }

    public UpdateListener(ViewPropertyAnimatorUpdateListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }
}
