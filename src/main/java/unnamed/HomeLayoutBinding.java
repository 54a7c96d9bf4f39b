package unnamed;

import ad.mediator.nativead.NativeAdMediatorView;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the home screen's views. getView hands out the root so callers attach the whole layout.
 */
public final class HomeLayoutBinding implements ViewProvider {

    /**
     * The declared types, not the names, say which widget each field holds. For example, ivSetting
     * is a NativeAdMediatorView and layoutArchiveFile a RecyclerView.
     */
    public final ConstraintLayout clHomeContainer;

    public final AppCompatImageView clToolbar;

    public final AppCompatImageView ivArchiveFile;

    public final AppCompatImageView ivFileBrowser;

    public final ConstraintLayout ivFileTransfer;

    public final ConstraintLayout ivHistory;

    public final ConstraintLayout ivLibrary;

    public final ConstraintLayout ivRemoveAds;

    public final NativeAdMediatorView ivSetting;

    public final RecyclerView layoutArchiveFile;

    public final RelativeLayout layoutFileBrowser;

    public final RelativeLayout layoutFileTransfer;

    public final ConstraintLayout rootView;

    /**
     * Arguments must follow field order. Several share a type (ConstraintLayout,
     * AppCompatImageView, RelativeLayout), so a swapped pair still compiles.
     */
    public HomeLayoutBinding(ConstraintLayout rootView,
                         ConstraintLayout clHomeContainer,
                         AppCompatImageView clToolbar,
                         AppCompatImageView ivArchiveFile,
                         AppCompatImageView ivFileBrowser,
                         ConstraintLayout ivFileTransfer,
                         ConstraintLayout ivHistory,
                         ConstraintLayout ivLibrary,
                         ConstraintLayout ivRemoveAds,
                         NativeAdMediatorView ivSetting,
                         RecyclerView layoutArchiveFile,
                         RelativeLayout layoutFileBrowser,
                         RelativeLayout layoutFileTransfer) {
        this.rootView = rootView;
        this.clHomeContainer = clHomeContainer;
        this.clToolbar = clToolbar;
        this.ivArchiveFile = ivArchiveFile;
        this.ivFileBrowser = ivFileBrowser;
        this.ivFileTransfer = ivFileTransfer;
        this.ivHistory = ivHistory;
        this.ivLibrary = ivLibrary;
        this.ivRemoveAds = ivRemoveAds;
        this.ivSetting = ivSetting;
        this.layoutArchiveFile = layoutArchiveFile;
        this.layoutFileBrowser = layoutFileBrowser;
        this.layoutFileTransfer = layoutFileTransfer;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
