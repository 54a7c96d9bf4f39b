/*
 * Holds the views of the file browser in the order they are looked up. These are the file picker
 * cart, the search field and button, storage info, the toolbar buttons and title, the path bar and
 * the ad views. The root is what BaseActivity shows. toolView is not a view of its own; the
 * constructor sets it to the more button, so the first-start spotlight targets that button.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediator.nativead.NativeAdMediatorView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Views of activity_file_browser, in the order FileBrowserActivity looks them up.
 */
public final class ActivityState implements ViewProvider {
    /**
     * The outermost view, returned by getView.
     */
    public final ConstraintLayout root;
    public final SmartFilePickerView filePicker;
    public final AppCompatEditText searchInput;
    public final FrameLayout storageInfo;
    public final AppCompatImageView backButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView rootFolderIcon;
    public final AppCompatImageView searchButton;
    /**
     * A second ConstraintLayout, separate from root.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The native ad view; the ad container below is a separate RelativeLayout.
     */
    public final NativeAdMediatorView nativeBanner;
    public final RecyclerView pathBar;
    public final AppCompatTextView titleView;
    public final RelativeLayout adContainer;
    // The toolbar button the first-start spotlight points at.
    public final View toolView;

    /**
     * Arguments are stored in the same order as the fields, one to one.
     */
    public ActivityState(ConstraintLayout root, SmartFilePickerView filePicker, AppCompatEditText searchInput,
                         FrameLayout storageInfo, AppCompatImageView backButton, AppCompatImageView moreButton,
                         AppCompatImageView rootFolderIcon, AppCompatImageView searchButton, ConstraintLayout rootLayout,
                         NativeAdMediatorView nativeBanner, RecyclerView pathBar, AppCompatTextView titleView,
                         RelativeLayout adContainer) {
        this.root = root;
        this.filePicker = filePicker;
        this.searchInput = searchInput;
        this.storageInfo = storageInfo;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.rootFolderIcon = rootFolderIcon;
        this.searchButton = searchButton;
        this.rootLayout = rootLayout;
        this.nativeBanner = nativeBanner;
        this.pathBar = pathBar;
        this.titleView = titleView;
        this.adContainer = adContainer;
        // An alias, not a new view: the spotlight target and the more button are the same object.
        this.toolView = moreButton;
    }

    /**
     * BaseActivity makes this the content view.
     */
    @Override
    public final View getView() {
        return root;
    }
}
