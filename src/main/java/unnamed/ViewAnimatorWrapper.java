/*
 * Chains ViewPropertyAnimator settings onto a view that may already have been collected. If it has
 * been, each setter does nothing but still returns this, so a chain never fails midway.
 * AnimationListener is adapted through ForwardingListener and update listeners through
 * UpdateListener, and passing null clears the animator's listener.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

/**
 * Holds the view in a WeakReference and forwards the calls to its ViewPropertyAnimator.
 */
public final class ViewAnimatorWrapper {
    public WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final ViewAnimatorWrapper alpha2(float value) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().alpha(value);
        }
        return this;
    }


    public final ViewAnimatorWrapper translationY2(float value) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().translationY(value);
        }
        return this;
    }

    public final ViewAnimatorWrapper setDuration2(long duration) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().setDuration(duration);
        }
        return this;
    }

    public final ViewAnimatorWrapper setListener2(AnimationListener listener) {
        View target = this.viewRef.get();
        if (target != null) {
            applyListener(target, listener);
        }
        return this;
    }


    /**
     * Takes a view that is already dereferenced instead of reading viewRef again. A null listener
     * clears any listener set earlier.
     */
    public final void applyListener(View view, AnimationListener listener) {
        if (listener != null) {
            view.animate().setListener(new ForwardingListener(listener, view));
        } else {
            view.animate().setListener(null);
        }
    }

    /**
     * Returns void, so cancel ends a chain; a collected view leaves nothing to cancel.
     */
    public final void cancel2() {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    public final ViewAnimatorWrapper setUpdateListener2(ViewPropertyAnimatorUpdateListener listener) {
        View view = this.viewRef.get();
        if (view != null) {
            // The adapter captures the strong view reference only while the animator holds it.
            UpdateListener animatorUpdateListenerProxy = listener != null ? new UpdateListener(listener, view) : null;
            view.animate().setUpdateListener(animatorUpdateListenerProxy);
        }
        return this;
    }

}
