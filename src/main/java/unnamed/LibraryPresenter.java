/*
 * Holds the views of the library screen, passed in by the caller, so the screen reaches its search
 * field, its back and search buttons, the sort control, the tab strip, the ad slots and the
 * ViewPager of list pages through fields. getView returns the root ConstraintLayout. The view
 * field is the only one that can change after construction: it starts null and is assigned later
 * to whatever reloads the lists. LibraryReloadTask reads vpBrowserContent from this object to
 * switch pages.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ad.mediator.nativead.NativeAdMediatorView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Views of fragment_library, the library screen; view is the screen that reloads its lists.
 */
public final class LibraryPresenter implements ViewProvider, LibraryContract {
    public final ConstraintLayout rootView;
    public final AppCompatEditText edSearch;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivSearch;
    public final SmartFilePickerView layoutSmartFilePicker;
    public final LinearLayout llSortType;
    public final NativeAdMediatorView nativeBanner;
    public final SmartTabLayout smtToolbar;
    public final AppCompatTextView tvSortType;
    public final AppCompatTextView tvTitle;
    public final RelativeLayout viewAds;
    /**
     * Page 0 is the compressed tab, and LibraryReloadTask selects it with setCurrentItem(0).
     */
    public final ViewPager vpBrowserContent;
    /**
     * The constructor does not set this field, so it stays null until a caller assigns it, and
     * anything that calls reload on it meets null before then.
     */
    public LibraryContract.View view;

    public LibraryPresenter(ConstraintLayout rootView, AppCompatEditText edSearch, AppCompatImageView ivBack, AppCompatImageView ivSearch, SmartFilePickerView layoutSmartFilePicker, LinearLayout llSortType, NativeAdMediatorView nativeBanner, SmartTabLayout smtToolbar, AppCompatTextView tvSortType, AppCompatTextView tvTitle, RelativeLayout viewAds, ViewPager vpBrowserContent) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.layoutSmartFilePicker = layoutSmartFilePicker;
        this.llSortType = llSortType;
        this.nativeBanner = nativeBanner;
        this.smtToolbar = smtToolbar;
        this.tvSortType = tvSortType;
        this.tvTitle = tvTitle;
        this.viewAds = viewAds;
        this.vpBrowserContent = vpBrowserContent;
    }

    @Override
    public final android.view.View getView() {
        return rootView;
    }
}
