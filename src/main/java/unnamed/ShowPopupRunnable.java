/*
 * Shows a popup window for an AppCompatDelegateImpl and reveals its content view. After showing
 * the popup and calling a delegate step, it either fades the content in from fully transparent or
 * makes it opaque and visible at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.WeakHashMap;

public final class ShowPopupRunnable implements Runnable {
    public final AppCompatDelegateImpl delegate;

    @Override
    public final void run() {
        AppCompatDelegateImpl appCompatDelegateImpl = this.delegate;
        // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
        appCompatDelegateImpl.OOooOoo.showAtLocation(appCompatDelegateImpl.oOooOoo, 55, 0, 0);
        this.delegate.OOoooOo();
        AppCompatDelegateImpl appCompatDelegateImpl2 = this.delegate;
        boolean b;
        // Fade in only when the container is installed and already laid out.
        if (appCompatDelegateImpl2.oOOoOoo && appCompatDelegateImpl2.OOOoOoo != null) {
            final WeakHashMap<View, ViewAnimatorWrapper> animators = ViewCompat.ooooooo_4;
            final ViewGroup viewGroup = appCompatDelegateImpl2.OOOoOoo;
            b = ViewCompat.f.oOooooo(viewGroup);
        }
        else {
            b = false;
        }
        if (b) {
            this.delegate.oOooOoo.setAlpha(0.0f);
            final AppCompatDelegateImpl delegate = this.delegate;
            final ViewAnimatorWrapper m = ViewCompat.animate(delegate.oOooOoo);
            m.alpha2(1.0f);
            // The animator is kept on the delegate so the end listener and other delegate code can
            // reach it.
            delegate.OoOoOoo = m;
            this.delegate.OoOoOoo.setListener2(new AnimationListener() {
                @Override
                public final void onAnimationEnd() {
                    // At the end, full alpha is set again and both the listener and the stored
                    // animator are cleared, so a finished fade leaves no reference behind.
                    ShowPopupRunnable.this.delegate.oOooOoo.setAlpha(1.0f);
                    ShowPopupRunnable.this.delegate.OoOoOoo.setListener2(null);
                    ShowPopupRunnable.this.delegate.OoOoOoo = null;
                }
                
                @Override
                public final void onAnimationStart() {
                    // 0 is View.VISIBLE; the view becomes visible only when the fade starts.
                    ShowPopupRunnable.this.delegate.oOooOoo.setVisibility(0);
                }
            });
        }
        else {
            // Without a fade, alpha is set to 1 so no lower value stays in effect.
            appCompatDelegateImpl2.oOooOoo.setAlpha(1.0f);
            this.delegate.oOooOoo.setVisibility(0);
        }
    }

    public ShowPopupRunnable(AppCompatDelegateImpl delegate) {
        super();
        this.delegate = delegate;
    }
}
