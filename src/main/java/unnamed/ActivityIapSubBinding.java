/*
 * Holds the views of the subscription screen: the three plan rows, their trial texts, the
 * six-month price, the restore and back controls and the policy links. It is a plain holder with
 * no behaviour. Unlike the other bindings it does not implement ViewProvider, so it cannot be the
 * binding type of BaseActivity.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the subscription screen (layout activity_iap_sub).
 */
public final class ActivityIapSubBinding {
    /**
     * The outermost view of the layout.
     */
    public final LinearLayout root;
    public final TextView btnPolicy;
    public final TextView btnTerms;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivRestore;
    /**
     * One row per plan: one month, six months and one year.
     */
    public final ConstraintLayout layoutSubs1Month;
    public final ConstraintLayout layoutSubs6Month;
    public final ConstraintLayout layoutSubsYear;
    public final TextView tvPolicy;
    /**
     * Only the six-month plan has its own price view here.
     */
    public final AppCompatTextView tvPrice6Month;
    public final AppCompatTextView tvRestore;
    public final TextView tvTrial1Month;
    public final TextView tvTrial6Month;
    public final TextView tvTrialYear;

    /**
     * Each argument is stored as given, with no null checks, so the caller must pass the views in
     * this parameter order.
     */
    public ActivityIapSubBinding(LinearLayout root, TextView btnPolicy, TextView btnTerms, AppCompatImageView ivBack,
            AppCompatImageView ivRestore, ConstraintLayout layoutSubs1Month, ConstraintLayout layoutSubs6Month,
            ConstraintLayout layoutSubsYear, TextView tvPolicy, AppCompatTextView tvPrice6Month,
            AppCompatTextView tvRestore, TextView tvTrial1Month, TextView tvTrial6Month, TextView tvTrialYear) {
        this.root = root;
        this.btnPolicy = btnPolicy;
        this.btnTerms = btnTerms;
        this.ivBack = ivBack;
        this.ivRestore = ivRestore;
        this.layoutSubs1Month = layoutSubs1Month;
        this.layoutSubs6Month = layoutSubs6Month;
        this.layoutSubsYear = layoutSubsYear;
        this.tvPolicy = tvPolicy;
        this.tvPrice6Month = tvPrice6Month;
        this.tvRestore = tvRestore;
        this.tvTrial1Month = tvTrial1Month;
        this.tvTrial6Month = tvTrial6Month;
        this.tvTrialYear = tvTrialYear;
    }
}
