/*
 * Holds the root, an inner container and the three ImageSlideItem preview slots of one image
 * slide, along with an int type stored exactly as given. getView returns the root so the slide can
 * be attached.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.ImageSlideItem;

/**
 * Views of view_image_slide: the three preview slots.
 */
public final class ImageSlideBinding implements ViewProvider {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageSlideItem firstItem;
    public final ImageSlideItem secondItem;
    public final ImageSlideItem thirdItem;
    public final int type;

    public ImageSlideBinding(ConstraintLayout root, ConstraintLayout container, ImageSlideItem firstItem,
                             ImageSlideItem secondItem, ImageSlideItem thirdItem, int type) {
        this.root = root;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.type = type;
    }

    @Override
    public final View getView() {
        return root;
    }
}
