/*
 * Inflates the item_file_list layout and gathers its child views into one immutable holder,
 * failing as soon as a required id is absent. inflate checks ten ids in a fixed order. It keeps
 * five of the views it finds, plus the root, and passes them to the constructor. getView returns
 * that root to meet the ViewProvider contract.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.roundedview.RoundedImageView;

public final class FileItemBinding implements ViewProvider {
    /**
     * Root of the inflated layout, which getView returns.
     */
    public final LinearLayout rootView;
    /**
     * inflate sets this to the same root LinearLayout as rootView, not to the view found under
     * bt_remove.
     */
    public final LinearLayout btRemove;
    /**
     * Holds the view found under iv_avatar_thumb.
     */
    public final RoundedImageView clItemFile;
    /**
     * Holds the view found under iv_select_stage.
     */
    public final AppCompatImageView cpbDownloading;
    /**
     * Holds the list found under rv_work_space.
     */
    public final RecyclerView itemViewGroup;
    /**
     * Holds the text view found under tv_file_info.
     */
    public final AppCompatTextView ivAvatarThumb;
    /**
     * Holds the text view found under tv_title.
     */
    public final AppCompatTextView ivSelectStage;

    /**
     * Stores the views as given, without checks; inflate is the path that guarantees each one is
     * non-null.
     */
    public FileItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RoundedImageView roundedImageView, AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.btRemove = linearLayout2;
        this.clItemFile = roundedImageView;
        this.cpbDownloading = appCompatImageView;
        this.itemViewGroup = recyclerView;
        this.ivAvatarThumb = appCompatTextView;
        this.ivSelectStage = appCompatTextView2;
    }

    /**
     * Inflates without attaching to viewGroup, which only supplies layout params, so the caller
     * must add the root itself.
     */
    public static FileItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_file_list, viewGroup, false);
        // i always holds the id being checked, so the exception below names the first one that is
        // missing; if layout_controls is absent, for example, i is R.id.layout_controls when
        // control falls through.
        int i = R.id.bt_remove;
        // bt_remove, cl_item_file and cpb_downloading must exist, but their views are not kept.
        if (((AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.bt_remove)) != null) {
            i = R.id.cl_item_file;
            if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.cl_item_file)) != null) {
                i = R.id.cpb_downloading;
                if (((CircularProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.cpb_downloading)) != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // throws ClassCastException here.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    i = R.id.iv_avatar_thumb;
                    RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findChildViewById(inflate, R.id.iv_avatar_thumb);
                    if (roundedImageView != null) {
                        i = R.id.iv_select_stage;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_select_stage);
                        if (appCompatImageView != null) {
                            i = R.id.layout_controls;
                            // layout_controls and ll_folder_info are also required but not kept.
                            if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.layout_controls)) != null) {
                                i = R.id.ll_folder_info;
                                if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_folder_info)) != null) {
                                    i = R.id.rv_work_space;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_work_space);
                                    if (recyclerView != null) {
                                        i = R.id.tv_file_info;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_file_info);
                                        if (appCompatTextView != null) {
                                            i = R.id.tv_title;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_title);
                                            if (appCompatTextView2 != null) {
                                                // The root is passed twice, so it fills both
                                                // rootView and btRemove.
                                                return new FileItemBinding(linearLayout, linearLayout, roundedImageView, appCompatImageView, recyclerView, appCompatTextView, appCompatTextView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup yields null; getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
