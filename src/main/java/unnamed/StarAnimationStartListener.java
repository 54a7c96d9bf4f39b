/*
 * Marks its star as selected as soon as that star's animation starts, so the stars light up one by
 * one as the chain reaches each of them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

/**
 * Lights the star while it swings in the opening animation.
 */
public final class StarAnimationStartListener extends AnimatorListenerAdapter {
    public final StarRateView rateView;
    public final ImageView star;
    public final boolean isLast;

    public StarAnimationStartListener(StarRateView rateView, ImageView star, boolean isLast) {
        this.rateView = rateView;
        this.star = star;
        this.isLast = isLast;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The star stays selected until the last star's end listener clears every star.
        star.setSelected(true);
    }
}
