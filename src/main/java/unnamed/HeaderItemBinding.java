/*
 * Holds the views of one recent-files group header: a select-all icon, the title text and two
 * divider lines under a ConstraintLayout root. getRoot returns that root with its ConstraintLayout
 * type, and getView returns the same root as a View for the ViewProvider interface.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Group header of the recent files list (item_header_recent_file).
 */
public final class HeaderItemBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final AppCompatImageView ivSelectedAll;
    public final TextView tvTitleHeader;
    public final View viewLine;
    public final View viewLine2;

    public HeaderItemBinding(ConstraintLayout rootView, AppCompatImageView ivSelectedAll, TextView tvTitleHeader, View viewLine, View viewLine2, int type) {
        this.rootView = rootView;
        this.ivSelectedAll = ivSelectedAll;
        this.tvTitleHeader = tvTitleHeader;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
