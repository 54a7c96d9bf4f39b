/*
 * Holds the views of the cart-management layout in final fields, each set once by the constructor,
 * so callers use them directly instead of finding them by id. getView returns the root layout,
 * which lets the binding stand wherever a ViewProvider is expected. The binding finds nothing
 * itself: whoever builds it supplies every view, in the constructor's parameter order.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.ViewLibraryFeature;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.ImageSlideView;

/**
 * Views of view_cart_manage, in the order SmartFilePickerView looks them up.
 */
public final class ViewCartManageBinding implements ViewProvider {
    /**
     * The outermost layout, and the only view that getView hands out.
     */
    public final LinearLayout root;
    public final ConstraintLayout backgroundMore;
    /**
     * The three ViewLibraryFeature fields share one type, as do the two RecyclerViews and the two
     * SlidingUpPanelLayouts. The compiler would not catch swapped constructor arguments among
     * them; the views would just take each other's roles.
     */
    public final ViewLibraryFeature featureCompress;
    public final ViewLibraryFeature featureExtract;
    public final ViewLibraryFeature featureInfo;
    public final FrameLayout flShowFile;
    public final LinearLayout foreground;
    public final ScrollView foregroundMore;
    public final ImageSlideView ivSlideView;
    public final LinearLayout llPasteProcess;
    public final RecyclerView rvCartFile;
    public final RecyclerView rvMoreAction;
    public final SlidingUpPanelLayout slidingFileSelected;
    public final SlidingUpPanelLayout slidingMoreAction;
    public final TextView tvCancelPaste;
    public final TextView tvCartInfo;
    public final TextView tvClose;
    public final TextView tvEdit;
    public final TextView tvPaste;

    /**
     * Each argument is stored as given with no null check, so a missing view shows up only when a
     * caller touches that field.
     */
    public ViewCartManageBinding(LinearLayout root, ConstraintLayout backgroundMore, ViewLibraryFeature featureCompress,
                                 ViewLibraryFeature featureExtract, ViewLibraryFeature featureInfo, FrameLayout flShowFile,
                                 LinearLayout foreground, ScrollView foregroundMore, ImageSlideView ivSlideView,
                                 LinearLayout llPasteProcess, RecyclerView rvCartFile, RecyclerView rvMoreAction,
                                 SlidingUpPanelLayout slidingFileSelected, SlidingUpPanelLayout slidingMoreAction,
                                 TextView tvCancelPaste, TextView tvCartInfo, TextView tvClose, TextView tvEdit,
                                 TextView tvPaste) {
        this.root = root;
        this.backgroundMore = backgroundMore;
        this.featureCompress = featureCompress;
        this.featureExtract = featureExtract;
        this.featureInfo = featureInfo;
        this.flShowFile = flShowFile;
        this.foreground = foreground;
        this.foregroundMore = foregroundMore;
        this.ivSlideView = ivSlideView;
        this.llPasteProcess = llPasteProcess;
        this.rvCartFile = rvCartFile;
        this.rvMoreAction = rvMoreAction;
        this.slidingFileSelected = slidingFileSelected;
        this.slidingMoreAction = slidingMoreAction;
        this.tvCancelPaste = tvCancelPaste;
        this.tvCartInfo = tvCartInfo;
        this.tvClose = tvClose;
        this.tvEdit = tvEdit;
        this.tvPaste = tvPaste;
    }

    /**
     * Returns root itself; the inner views are reached only through the fields.
     */
    @Override
    public final View getView() {
        return root;
    }
}
