/*
 * Holds the views of a layout whose root is a RelativeLayout containing two FrameLayout containers
 * and two TextViews. Each field is stored exactly as passed to the constructor, and getView
 * returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ContentLayoutBinding implements ViewProvider {
    public final RelativeLayout rootView;

    public final FrameLayout advancedContainer;

    public final FrameLayout okButtonContainer;

    public final TextView generalText;

    public final TextView nsvParentText;

    public ContentLayoutBinding(RelativeLayout rootView, FrameLayout advancedContainer, FrameLayout okButtonContainer, TextView generalText, TextView nsvParentText) {
        this.rootView = rootView;
        this.advancedContainer = advancedContainer;
        this.okButtonContainer = okButtonContainer;
        this.generalText = generalText;
        this.nsvParentText = nsvParentText;
    }

    @Override
    public final View getView() {
        return this.rootView;
    }
}
