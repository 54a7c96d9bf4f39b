package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

/**
 * Chains the opening animation: each star's end swings the next one. After the last star the seek
 * bar is enabled again and every star cleared, so the user starts from no rating.
 */
public final class StarAnimationEndListener extends AnimatorListenerAdapter {
    public final StarRateView rateView;
    public final List<ImageView> stars;
    public final ImageView star;
    public final boolean isLast;

    public StarAnimationEndListener(StarRateView rateView, List<ImageView> stars, ImageView star, boolean isLast) {
        this.rateView = rateView;
        this.stars = stars;
        this.star = star;
        this.isLast = isLast;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!isLast) {
            ++rateView.targetIndex;
            rateView.animateStars(stars);
            return;
        }
        rateView.targetIndex = 0;
        ((AppCompatSeekBar) rateView.binding.pickerView).setEnabled(true);
        for (ImageView each : stars) {
            each.setSelected(false);
        }
    }
}
