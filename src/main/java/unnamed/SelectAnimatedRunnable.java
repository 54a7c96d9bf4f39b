package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

/**
 * Runs after a star tap has shown its selection: hands the rating to the view's listener, the
 * same way the seek bar does when a drag ends.
 */
public final class SelectAnimatedRunnable implements Runnable {
    public final StarRateView rateView;
    public final int rating;

    public SelectAnimatedRunnable(StarRateView rateView, int rating) {
        this.rateView = rateView;
        this.rating = rating;
    }

    @Override
    public final void run() {
        StarRateView.OnRateListener listener = rateView.listener;
        if (listener != null) {
            ((ActionDispatcher) listener).setRating(rating);
        }
    }
}
