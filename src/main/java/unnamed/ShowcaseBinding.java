/*
 * Holds the showcase layout's root and its next button; getView returns the root as the view this
 * provider supplies.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of view_layout_showcase: the root and its "next" button.
 */
public final class ShowcaseBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final TextView nextButton;

    public ShowcaseBinding(ConstraintLayout root, TextView nextButton) {
        this.root = root;
        this.nextButton = nextButton;
    }

    @Override
    public final View getView() {
        return root;
    }
}
