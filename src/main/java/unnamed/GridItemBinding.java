/*
 * Holds the views of one grid cell for a non-media file: the preview layout, a preview image, the
 * selector icon and the name, inside a LinearLayout root that getView returns.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Grid cell of a non-media file (item_non_media_grid). flPreview is the cell whose background
 * shows the selection.
 */
public final class GridItemBinding implements ViewProvider {
    public final LinearLayout rootView;
    public final ConstraintLayout previewLayout;
    /**
     * This field is typed as a plain View although the constructor takes a LinearLayout, so
     * callers reach only View methods, such as setting the background, without a cast.
     */
    public final View flPreview;
    public final AppCompatImageView ivPreview;
    public final AppCompatImageView ivSelector;
    public final AppCompatTextView tvName;

    public GridItemBinding(LinearLayout rootView, ConstraintLayout previewLayout, LinearLayout flPreview, AppCompatImageView ivPreview, AppCompatImageView ivSelector, AppCompatTextView tvName) {
        this.rootView = rootView;
        this.previewLayout = previewLayout;
        this.flPreview = flPreview;
        this.ivPreview = ivPreview;
        this.ivSelector = ivSelector;
        this.tvName = tvName;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
