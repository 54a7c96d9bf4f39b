package unnamed;

import android.view.View;

/**
 * Makes the animation of a view.
 */
public final class AnimationFactory {

    public static ViewAnimation animate(View view) {
        return new ViewAnimation(view);
    }
}
