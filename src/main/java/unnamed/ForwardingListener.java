package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Forwards the framework's animator callbacks to an {@link AnimationListener};
 * the cancel callback also receives the target view.
 */
public final class ForwardingListener extends AnimatorListenerAdapter {
    /**
     * Never null when built by ViewAnimatorWrapper.applyListener. A null here would throw on the
     * first callback.
     */
    public final AnimationListener listener;
    /**
     * Held strongly for as long as the animator keeps this listener.
     */
    public final View view;

    public ForwardingListener(AnimationListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    /**
     * Repeat events fall through to the adapter and are not forwarded.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        this.listener.onAnimationStart();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.listener.onAnimationCancel(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.listener.onAnimationEnd();
    }
}
