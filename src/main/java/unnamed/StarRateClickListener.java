/*
 * Click listener that makes a StarRateView select a fixed number of stars with animation, the
 * number being set by the type given at construction.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

public final class StarRateClickListener implements View.OnClickListener {

    /**
     * Type 0 selects five stars, 2 four stars and 3 one star. Any other value selects two stars.
     */
    public final int type;

    /**
     * The same view receives selectAnimated on every click.
     */
    public final StarRateView rateView;

    public StarRateClickListener(StarRateView starRateView, int type) {
        this.type = type;
        this.rateView = starRateView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StarRateView starRateView = this.rateView;
                int i = StarRateView.DEFAULT_RATING;
                starRateView.selectAnimated(5);
                return;
            case 2:
                this.rateView.selectAnimated(4);
                return;
            case 3:
                this.rateView.selectAnimated(1);
                return;
            // Type 1, and any value other than 0, 2 or 3, lands here; type 7, for example, gives
            // two stars.
            default:
                StarRateView starRateView2 = this.rateView;
                int i2 = StarRateView.DEFAULT_RATING;
                starRateView2.selectAnimated(2);
                return;
        }
    }
}
