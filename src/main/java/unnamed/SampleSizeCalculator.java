/*
 * Scores how closely an image size fits a target size, and gives the target's full area, starting
 * at the origin, as the bounds.
 */
package unnamed;

import android.graphics.Rect;

public final class SampleSizeCalculator extends FocusStrategy {

    @Override
    public final float getDistance(ImageSize imageSize, ImageSize targetSize) {
        // Image sizes of zero or less score 0.
        if (imageSize.width > 0 && imageSize.height > 0) {
            final float widthScale = 1.0f / inverseIfLessThanOne(imageSize.width * 1.0f / targetSize.width);
            final float heightRatio = inverseIfLessThanOne(imageSize.height * 1.0f / targetSize.height);
            final float originalImageRatio = imageSize.width * 1.0f / imageSize.height;
            final float targetImageRatio = targetSize.width * 1.0f / targetSize.height;
            final float imageRatioDistance = inverseIfLessThanOne(originalImageRatio / targetImageRatio);
            // For positive sizes the score is at most 1, and a perfect fit scores exactly 1. E.g.
            // 200x100 against 100x100: widthScale 0.5, heightRatio 1, aspect distance 2, so 1/8 *
            // 0.5 = 0.0625.
            return 1.0f / imageRatioDistance / imageRatioDistance / imageRatioDistance * (widthScale / heightRatio);
        }
        return 0f;
    }

    /**
     * Folds a ratio to at least 1, so 0.5 and 2 count as the same distance.
     */
    public static float inverseIfLessThanOne(float width) {
        return (width < 1f) ? (1f / width) : width;
    }

    @Override
    public final Rect getBounds(ImageSize imageSize, ImageSize targetSize) {
        return new Rect(0, 0, targetSize.width, targetSize.height);
    }

}
