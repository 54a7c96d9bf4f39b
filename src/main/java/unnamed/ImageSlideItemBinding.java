/*
 * Holds one preview slot: its ConstraintLayout root, an inner container and the AppCompatImageView
 * that shows the picture, plus an int type stored as given. getView returns the root.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of view_image_slide_item: one preview image.
 */
public final class ImageSlideItemBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final AppCompatImageView imageView;
    public final int type;

    public ImageSlideItemBinding(ConstraintLayout root, ConstraintLayout container, AppCompatImageView imageView, int type) {
        this.root = root;
        this.container = container;
        this.imageView = imageView;
        this.type = type;
    }

    @Override
    public final View getView() {
        return root;
    }
}
