/*
 * Keeps the views of the filter-file screen once they have been found: the file-picker cart, the
 * tool bar with its search box and icon, a loading bar, the tab strip, the sort and title labels,
 * and the ViewPager of browser pages. Nothing here inflates or looks up views. The class only
 * stores what it is given, and getView returns the root for use as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Holds the views of activity_filter_file under a ConstraintLayout root.
 */
public final class FilterFileBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final SmartFilePickerView cartFile;
    public final ConstraintLayout clTool;
    public final AppCompatEditText edSearch;
    public final AppCompatImageView ivSearch;
    public final ProgressBar pbLoading;
    public final SmartTabLayout smtToolbar;
    public final AppCompatTextView tvSortType;
    public final AppCompatTextView tvTitle;
    public final ViewPager vpBrowserContent;

    /**
     * Each argument lands in the field of the same position and none is checked for null, so the
     * caller must pass views found in the matching layout.
     */
    public FilterFileBinding(final ConstraintLayout rootView, final SmartFilePickerView cartFile, final ConstraintLayout clTool, final AppCompatEditText edSearch, final AppCompatImageView ivSearch, final ProgressBar pbLoading, final SmartTabLayout smtToolbar, final AppCompatTextView tvSortType, final AppCompatTextView tvTitle, final ViewPager vpBrowserContent) {
        this.rootView = rootView;
        this.cartFile = cartFile;
        this.clTool = clTool;
        this.edSearch = edSearch;
        this.ivSearch = ivSearch;
        this.pbLoading = pbLoading;
        this.smtToolbar = smtToolbar;
        this.tvSortType = tvSortType;
        this.tvTitle = tvTitle;
        this.vpBrowserContent = vpBrowserContent;
    }

    @Override
    public final View getView() {
        // The root of the bound layout, the view to attach or return.
        return this.rootView;
    }
}
