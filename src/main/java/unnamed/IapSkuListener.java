/*
 * Handles subscription SKU details. For each of three known SKU ids, it stores the details on the
 * activity and fills the matching price and trial text. The billing result is not checked, a null
 * or empty list does nothing, and SKUs with other ids are skipped. The SKU is stored even when the
 * activity's binding is null, but the text is only set when the binding is present.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity.IapSubActivity;

public final class IapSkuListener implements SkuDetailsResponseListener {
    public final IapSubActivity activity;

    public IapSkuListener(IapSubActivity iapSubActivity) {
        activity = iapSubActivity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        IapSubActivity iapSubActivity = activity;
        int i = IapSubActivity.DEFAULT_INDEX;
        // Throws NullPointerException straight away if the listener was built with a null
        // activity.
        Objects.requireNonNull(iapSubActivity);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                // An exact string match on the SKU id, so each detail fills at most one of the
                // three branches.
                if (skuDetails.getSku().equals("xzip_subs_1month")) {
                    activity.monthlySku = skuDetails;
                    String period = skuDetails.getSubscriptionPeriod();
                    String price = activity.monthlySku.getPrice();
                    ActivityIapSubBinding binding = activity.binding;
                    if (binding != null) {
                        // An empty subscription period puts "3" into the string; otherwise the
                        // period goes through KeyboardUtils.parsePeriod. The monthly text takes
                        // the price first, then that value, and is rendered as HTML.
                        binding.tvTrial1Month.setText(Html.fromHtml(activity.getString(R.string.subs_1_month, price, TextUtils.isEmpty(period) ? "3" : KeyboardUtils.parsePeriod(period))));
                    }
                } else if (skuDetails.getSku().equals("xzip_subs_6month")) {
                    activity.sixMonthSku = skuDetails;
                    String period2 = skuDetails.getSubscriptionPeriod();
                    String price2 = activity.sixMonthSku.getPrice();
                    ActivityIapSubBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        // The six-month SKU fills two views: the price goes into tvPrice6Month as
                        // HTML, and the trial value goes into tvTrial6Month as plain text.
                        binding2.tvPrice6Month.setText(Html.fromHtml(activity.getString(R.string.subs_6_month_2, price2)));
                        IapSubActivity iapSubActivity2 = activity;
                        iapSubActivity2.binding.tvTrial6Month.setText(iapSubActivity2.getString(R.string.subs_6_month, TextUtils.isEmpty(period2) ? "3" : KeyboardUtils.parsePeriod(period2)));
                    }
                } else if (skuDetails.getSku().equals("xzip_subs_year")) {
                    activity.yearlySku = skuDetails;
                    String period3 = skuDetails.getSubscriptionPeriod();
                    String price3 = activity.yearlySku.getPrice();
                    ActivityIapSubBinding binding3 = activity.binding;
                    if (binding3 != null) {
                        // The yearly text follows the monthly pattern: price, then the trial value
                        // or "3", rendered as HTML.
                        binding3.tvTrialYear.setText(Html.fromHtml(activity.getString(R.string.subs_1_year, price3, TextUtils.isEmpty(period3) ? "3" : KeyboardUtils.parsePeriod(period3))));
                    }
                }
            }
        }
    }
}
