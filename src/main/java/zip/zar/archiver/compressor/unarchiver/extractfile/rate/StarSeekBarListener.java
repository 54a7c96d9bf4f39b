/*
 * Feeds seek-bar movement into a StarRateView: each progress change stores the 0-based position
 * and applies a rating one higher, so position 2 shows 3 stars. When a touch ends, it re-applies
 * that rating only if no progress change has been seen yet, then posts a follow-up task on the
 * view's handler after 400 ms.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.rate;

import android.widget.SeekBar;

import unnamed.EventDispatchTask;

public final class StarSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StarRateView rateView;
    public boolean userDragging;

    public StarSeekBarListener(final StarRateView this$0) {
        this.rateView = this$0;
        this.userDragging = false;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
        this.userDragging = true;
        StarRateView view = this.rateView;
        view.progress = progress;

        view.setRating(progress + 1);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        StarRateView rateView = this.rateView;
        int value = rateView.progress + 1;
        if (!this.userDragging) {
            rateView.setRating(value);
        }

        this.rateView.handler.postDelayed(new EventDispatchTask(this, 16), 400L);
    }
}
