/*
 * Holds the views of one screen layout, all taken in the constructor, and serves the root
 * ConstraintLayout to ViewProvider callers. Every field is final and set once, so a binding stays
 * tied to the view tree it was built from.
 */
package unnamed;

import ad.mediator.nativead.NativeAdMediatorView;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeLayoutBinding implements ViewProvider {

    /**
     * The declared types, not the names, say which widget each field holds. For example, nativeBannerHome
     * is a NativeAdMediatorView and rvListDetails a RecyclerView.
     */
    public final ConstraintLayout clHomeContainer;

    public final AppCompatImageView ivHistory;

    public final AppCompatImageView ivRemoveAds;

    public final AppCompatImageView ivSetting;

    public final ConstraintLayout layoutArchiveFile;

    public final ConstraintLayout layoutFileBrowser;

    public final ConstraintLayout layoutFileTransfer;

    public final ConstraintLayout layoutLibrary;

    /**
     * The only widget here from outside the platform and androidx, taken from the ad mediation
     * package.
     */
    public final NativeAdMediatorView nativeBannerHome;

    public final RecyclerView rvListDetails;

    public final RelativeLayout viewAds;

    public final RelativeLayout viewRemoveAds;

    /**
     * The layout's root, returned by getView; it is a separate field from clHomeContainer, though
     * both are ConstraintLayouts.
     */
    public final ConstraintLayout rootView;

    /**
     * Arguments start with rootView and then follow the field order. Several arguments share a
     * type, such as the five ConstraintLayouts, three AppCompatImageViews and two RelativeLayouts.
     * Swapping two of the same type still compiles, but binds the wrong view to a field, so check
     * the order when changing it.
     */
    public HomeLayoutBinding(ConstraintLayout rootView,
                         ConstraintLayout clHomeContainer,
                         AppCompatImageView ivHistory,
                         AppCompatImageView ivRemoveAds,
                         AppCompatImageView ivSetting,
                         ConstraintLayout layoutArchiveFile,
                         ConstraintLayout layoutFileBrowser,
                         ConstraintLayout layoutFileTransfer,
                         ConstraintLayout layoutLibrary,
                         NativeAdMediatorView nativeBannerHome,
                         RecyclerView rvListDetails,
                         RelativeLayout viewAds,
                         RelativeLayout viewRemoveAds) {
        this.rootView = rootView;
        this.clHomeContainer = clHomeContainer;
        this.ivHistory = ivHistory;
        this.ivRemoveAds = ivRemoveAds;
        this.ivSetting = ivSetting;
        this.layoutArchiveFile = layoutArchiveFile;
        this.layoutFileBrowser = layoutFileBrowser;
        this.layoutFileTransfer = layoutFileTransfer;
        this.layoutLibrary = layoutLibrary;
        this.nativeBannerHome = nativeBannerHome;
        this.rvListDetails = rvListDetails;
        this.viewAds = viewAds;
        this.viewRemoveAds = viewRemoveAds;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
