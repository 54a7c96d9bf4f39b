package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the overlay has faded in, the showcase shows its first target.
 */
public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final ShowcaseSequence sequence;

    public OverlayAnimatorListener(ShowcaseSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        sequence.showNext();
    }
}
