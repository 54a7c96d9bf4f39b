/*
 * Holds four views of one screen in final fields, each set once by the constructor, so callers
 * reach the back icon, the action list and the save text directly from the fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the more-actions settings screen that its code uses.
 */
public final class MoreSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivBack;
    public final RecyclerView rvMoreAction;
    public final TextView tvSave;

    public MoreSettingBinding(ConstraintLayout root, AppCompatImageView ivBack, RecyclerView rvMoreAction, TextView tvSave) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvMoreAction = rvMoreAction;
        this.tvSave = tvSave;
    }

    /**
     * Returns the same ConstraintLayout given as root, typed as View so it satisfies the
     * ViewBinding interface.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
