/*
 * Only onAnimationStart acts; the end, cancel and repeat callbacks do nothing. The view therefore
 * stays visible after the animation finishes or is cancelled, and hiding it again is up to the
 * caller.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * An animator listener that makes a View VISIBLE when animation starts.
 */
public final class ShowOnStartListener implements Animator.AnimatorListener {

    public final View view;


    public ShowOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
