/*
 * Keeps the views of a list's empty state. getRootLayout, getRoot and getView all return the same
 * root, so callers typed on the class or on ViewProvider reach one view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The empty state of a list: a picture, a line of text and an action button.
 */
public final class EmptyStateBinding implements ViewProvider {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView bannerView;
    public final TextView btnAction;
    public final TextView contentView;

    /**
     * The views are handed in rather than found here, so the caller decides which layout fills
     * them.
     */
    public EmptyStateBinding(ConstraintLayout rootLayout, AppCompatImageView bannerView, TextView btnAction, TextView contentView) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
        this.btnAction = btnAction;
        this.contentView = contentView;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public final View getRoot() {
        return rootLayout;
    }

    @Override
    public final View getView() {
        return rootLayout;
    }
}
