/*
 * Callbacks for an animation's start, end and cancellation; only cancellation receives the view.
 */
package unnamed;

import android.view.View;

public interface AnimationListener {
    void onAnimationCancel(View view);

    void onAnimationEnd();

    void onAnimationStart();
}
