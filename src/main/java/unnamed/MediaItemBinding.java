/*
 * Inflates the media grid cell layout, looks up its five child views by id and exposes them as
 * fields. If any child is absent it fails at once, naming the missing view's resource. getRoot and
 * getView both return the root ConstraintLayout; getView is there to satisfy ViewProvider.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Grid cell of a photo, a video or an album folder (item_media_grid).
 */
public final class MediaItemBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final AppCompatImageView ivThumb;
    public final AppCompatImageView ivSelector;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvInfo;
    public final AppCompatTextView tvDuration;

    public MediaItemBinding(ConstraintLayout rootView, AppCompatImageView ivThumb, AppCompatImageView ivSelector, AppCompatTextView tvName, AppCompatTextView tvInfo, AppCompatTextView tvDuration) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.ivSelector = ivSelector;
        this.tvName = tvName;
        this.tvInfo = tvInfo;
        this.tvDuration = tvDuration;
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent supplies the layout params for the root, while false leaves adding the view to
        // the parent up to the caller.
        View view = inflater.inflate(R.layout.item_media_grid, parent, false);
        // Order matters: each found[i] is cast by its position in the constructor call below, so
        // an id added or moved here must be moved there too.
        int[] ids = {R.id.iv_thumb, R.id.iv_selector, R.id.tv_name, R.id.tv_info, R.id.tv_duration};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // getResourceName turns the id into its full name, such as package:id/iv_thumb, so
                // the message names the view that the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to ConstraintLayout without a check, so a layout whose root is another
        // type throws ClassCastException here.
        return new MediaItemBinding((ConstraintLayout) view, (AppCompatImageView) found[0], (AppCompatImageView) found[1],
                (AppCompatTextView) found[2], (AppCompatTextView) found[3], (AppCompatTextView) found[4]);
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
