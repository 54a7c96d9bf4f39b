/*
 * Bottom-sheet dialog that inflates the rating layout, checks that every view it needs is present,
 * and keeps the star view, rate button and close button in a binding. onViewCreated then attaches
 * listeners to those three views, so onCreateView must have run first and set the binding.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.rate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.ActionDispatcher;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import unnamed.RateDialogBinding;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class RateBottomSheet extends BottomSheetDialogFragment {
    public final static int DEFAULT_ARG = 0;
    public Context context;
    public int savedRating;
    public RateDialogBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.dialog_rate_bottom, container, false);

        String msg;
        // Each lookup first sets id, so when a check fails, id still names the missing view; for
        // example, a missing iv_close leaves id at R.id.iv_close and the exception reports that
        // resource name.
        int id = R.id.anim_star;

        if ((LottieAnimationView) ViewFinder.findChildViewById(view, id) != null) {
            id = R.id.btn_rate;
            TextView btnRate = (TextView) ViewFinder.findChildViewById(view, id);

            if (btnRate != null) {
                id = R.id.iv_close;
                AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(view, id);

                if (ivClose != null) {
                    id = R.id.layout_content_rate;

                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
                        id = R.id.layout_top;

                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
                            id = R.id.tv_content_rate;

                            if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                id = R.id.view_rate;
                                StarRateView viewRate = (StarRateView) ViewFinder.findChildViewById(view, id);

                                if (viewRate != null) {
                                    // Only four views are kept; the other lookups just make the
                                    // method fail early when the layout lacks them.
                                    binding = new RateDialogBinding((ConstraintLayout) view, btnRate, ivClose, viewRate);

                                    return (ConstraintLayout) view;
                                }
                            }
                        }
                    }
                }
            }
        }

        msg = "Missing required view with ID: ";
        String resource = view.getResources().getResourceName(id);
        msg += resource;
        throw new NullPointerException(msg);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the binding set in onCreateView; if inflation failed, onCreateView threw and
        // this method is never reached.
        binding.rateView.setListen(new ActionDispatcher(this, 16));
        binding.rateButton.setOnClickListener(new ClickDispatcher(this, 12));
        binding.closeButton.setOnClickListener(new ClickHandler2(this, 18));
    }

    // The dialog state is not saved.
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }
}
