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
 * Holds the views of one layout under a ConstraintLayout root. The field names do not indicate the
 * view types: ivSearch holds a ProgressBar, pbLoading a text view, llAppBar the SmartTabLayout and
 * smtToolbar the ViewPager.
 */
public final class FileSearchBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final SmartFilePickerView cartFile;
    public final ConstraintLayout clTool;
    public final AppCompatEditText edSearch;
    public final AppCompatImageView ivBack;
    public final ProgressBar ivSearch;
    public final SmartTabLayout llAppBar;
    public final AppCompatTextView llSortType;
    public final AppCompatTextView pbLoading;
    public final ViewPager smtToolbar;

    public FileSearchBinding(final ConstraintLayout rootView, final SmartFilePickerView cartFile, final ConstraintLayout clTool, final AppCompatEditText edSearch, final AppCompatImageView ivBack, final ProgressBar ivSearch, final SmartTabLayout llAppBar, final AppCompatTextView llSortType, final AppCompatTextView pbLoading, final ViewPager smtToolbar) {
        this.rootView = rootView;
        this.cartFile = cartFile;
        this.clTool = clTool;
        this.edSearch = edSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.llAppBar = llAppBar;
        this.llSortType = llSortType;
        this.pbLoading = pbLoading;
        this.smtToolbar = smtToolbar;
    }

    @Override
    public final View getView() {
        // The root of the bound layout, the view to attach or return.
        return this.rootView;
    }
}
