/*
 * Holds the already-found views of one more-actions row, so a caller reaches each child through a
 * named field instead of looking it up by id. The constructor only stores the references it is
 * given and checks none of them, and getRoot hands back the outer LinearLayout that is the row
 * itself.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of one more-actions row.
 */
public final class ItemSfpMoreBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llItem;
    public final ConstraintLayout clItemSelector;
    public final AppCompatImageView ivMenuDrawer;
    public final AppCompatImageView ivMoreItem;
    public final SwitchCompat swCheckAction;
    public final AppCompatTextView tvTitle;
    public final View viewSpaceTop;

    public ItemSfpMoreBinding(LinearLayout root, LinearLayout llItem, ConstraintLayout clItemSelector,
            AppCompatImageView ivMenuDrawer, AppCompatImageView ivMoreItem, SwitchCompat swCheckAction,
            AppCompatTextView tvTitle, View viewSpaceTop) {
        this.root = root;
        this.llItem = llItem;
        this.clItemSelector = clItemSelector;
        this.ivMenuDrawer = ivMenuDrawer;
        this.ivMoreItem = ivMoreItem;
        this.swCheckAction = swCheckAction;
        this.tvTitle = tvTitle;
        this.viewSpaceTop = viewSpaceTop;
    }

    /**
     * This satisfies ViewBinding, so code that handles bindings only through that interface can
     * still reach the row's top-level view.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
