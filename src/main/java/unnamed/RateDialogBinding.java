package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

/**
 * The views of the rate sheet that its code uses: the root, the rate and close buttons and the
 * stars.
 */
public final class RateDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView rateButton;
    public final AppCompatImageView closeButton;
    public final StarRateView rateView;

    public RateDialogBinding(ConstraintLayout root, TextView rateButton, AppCompatImageView closeButton, StarRateView rateView) {
        this.root = root;
        this.rateButton = rateButton;
        this.closeButton = closeButton;
        this.rateView = rateView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
