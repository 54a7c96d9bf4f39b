/*
 * Holds the views of the recent-files screen: the search field, the empty and loading states, the
 * file list and the cart. Two fields are extra names for views it already holds. bottomLayout is
 * the same object as cmFileManage, and recyclerView is the same object as rvDetailBrowser. getView
 * hands the root to BaseActivity as the content view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Views of activity_recent. The cart is also reached as bottomLayout (its height spaces the list)
 * and the list as recyclerView.
 */
public final class ActivityRecentBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final SmartFilePickerView cmFileManage;
    public final AppCompatEditText edSearch;
    public final AppCompatImageView ivSearch;
    public final LinearLayout llEmpty;
    public final ProgressBar pbLoading;
    public final RecyclerView rvDetailBrowser;
    public final AppCompatTextView tvTitle;
    /**
     * Not a separate view: the constructor points it at the cart.
     */
    public final SmartFilePickerView bottomLayout;
    /**
     * Not a separate view: the constructor points it at the list.
     */
    public final RecyclerView recyclerView;

    /**
     * Takes eight views; the two alias fields are filled from these, not from extra arguments.
     */
    public ActivityRecentBinding(ConstraintLayout rootView, SmartFilePickerView cmFileManage, AppCompatEditText edSearch, AppCompatImageView ivSearch, LinearLayout llEmpty, ProgressBar pbLoading, RecyclerView rvDetailBrowser, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cmFileManage = cmFileManage;
        this.edSearch = edSearch;
        this.ivSearch = ivSearch;
        this.llEmpty = llEmpty;
        this.pbLoading = pbLoading;
        this.rvDetailBrowser = rvDetailBrowser;
        this.tvTitle = tvTitle;
        // Both names refer to one cart, so a change made through either name shows on the same
        // view.
        this.bottomLayout = cmFileManage;
        this.recyclerView = rvDetailBrowser;
    }

    /**
     * BaseActivity shows this root as the screen's content.
     */
    @Override
    public final View getView() {
        return rootView;
    }
}
