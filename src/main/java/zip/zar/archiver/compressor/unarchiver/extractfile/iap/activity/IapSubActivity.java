/*
 * Subscription screen. It builds its view binding by checking each required view, then registers
 * with the shared AdConfig billing manager and asks the billing client asynchronously for details
 * of the subscription SKUs. Tapping one of three plans starts the billing flow, but only once that
 * plan's SkuDetails field is non-null. Those fields are read here but never assigned in this
 * class. Restore re-reads active subscription purchases and recomputes the premium flag. onResume
 * closes the screen once premium is set, and onDestroy detaches the closer.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityIapSubBinding;
import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.IapSkuListener;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.PolicyActivity;

public class IapSubActivity extends BaseActivity implements View.OnClickListener {

	public static final int DEFAULT_INDEX = 0;
	/**
	 * The AdConfig singleton, assigned in onCreate; onClick and onResume read its premium flag.
	 */
	public AdConfig billingManager;

	public ActivityIapSubBinding binding;

	public SkuDetails monthlySku, sixMonthSku, yearlySku;

	/**
	 * Opens PolicyActivity with the "pol_tos" extra choosing the page: "pol" from the policy
	 * button and "tos" from the terms button.
	 */
	public final void openPolicyPage(String policyPolicy) {
		Intent intent = new Intent(this, PolicyActivity.class).
				putExtra("pol_tos", policyPolicy);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Both restore views share one case; the three plan layouts each map to their own
		// SkuDetails.
		switch (view.getId()) {
			case R.id.btn_policy:
				openPolicyPage("pol");
				break;

			case R.id.btn_terms:
				openPolicyPage("tos");
				break;

			case R.id.iv_restore:
			case R.id.tv_restore:
				// Throws NullPointerException here if onCreate never set the manager, before any
				// billing call is made.
				Objects.requireNonNull(billingManager);
				try {
					List<Purchase> purchases = billingManager.billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();

					if (purchases != null && !purchases.isEmpty()) {

						// Premium is cleared in both the manager and analytics first. After the
						// loop, it is true only if a handlePurchase call on one of the returned
						// purchases sets it again.
						billingManager.analytics.setPremium(false);
						billingManager.premium = false;

						for (Purchase purchase : purchases) {
							billingManager.handlePurchase(purchase);
						}

						if (billingManager.premium) {
							Toast.makeText(billingManager.context, "Congratulations on being a VIP", Toast.LENGTH_LONG).show();
						}
					} else {
						// With no purchases returned, the premium flag is left unchanged and only
						// a toast is shown.
						Toast.makeText(billingManager.context, "You are not VIP member", Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					// Any failure in the query or in handling a purchase is only logged; the
					// screen stays as it is.
					e.printStackTrace();
				}
				break;

			case R.id.iv_back:
				onBackPressed();
				break;

			case R.id.layout_subs_1_month:
				// Details have not arrived yet, so the tap is ignored.
				if (monthlySku == null) {
					return;
				}
				billingManager.launchBillingFlow(this, monthlySku);
				break;

			case R.id.layout_subs_6_month:
				if (sixMonthSku == null) {
					return;
				}
				billingManager.launchBillingFlow(this, sixMonthSku);
				break;

			case R.id.layout_subs_year:
				if (yearlySku == null) {
					return;
				}
				billingManager.launchBillingFlow(this, yearlySku);
				break;

			default:
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_iap_sub, null, false);
		// id always holds the view currently being looked up, so the exception can name the one
		// that is missing.
		int id;
		// Each required view is looked up in turn; a missing one ends in the exception below.
		findViews:
		{
			id = R.id.btn_policy;
			TextView btnPolicy = (TextView) ViewFinder.findChildViewById(view, R.id.btn_policy);
			if (btnPolicy == null) break findViews;
			id = R.id.btn_terms;
			TextView btnTerms = (TextView) ViewFinder.findChildViewById(view, R.id.btn_terms);
			if (btnTerms == null) break findViews;
			id = R.id.iv_back;
			AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
			if (ivBack == null) break findViews;
			id = R.id.iv_restore;
			AppCompatImageView ivRestore = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_restore);
			if (ivRestore == null) break findViews;
			id = R.id.layout_remove_ads;
			// Some views, such as this one, are only checked for presence and are not passed to
			// the binding.
			if ((TextView) ViewFinder.findChildViewById(view, R.id.layout_remove_ads) == null) break findViews;
			id = R.id.layout_remove_watermark;
			if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_remove_watermark) == null) break findViews;
			id = R.id.layout_subs_1_month;
			ConstraintLayout layoutSubs1Month = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_subs_1_month);
			if (layoutSubs1Month == null) break findViews;
			id = R.id.layout_subs_6_month;
			ConstraintLayout layoutSubs6Month = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_subs_6_month);
			if (layoutSubs6Month == null) break findViews;
			id = R.id.layout_subs_year;
			ConstraintLayout layoutSubsYear = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_subs_year);
			if (layoutSubsYear == null) break findViews;
			id = R.id.tv_policy;
			TextView tvPolicy = (TextView) ViewFinder.findChildViewById(view, R.id.tv_policy);
			if (tvPolicy == null) break findViews;
			id = R.id.tv_premium;
			if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.tv_premium) == null) break findViews;
			id = R.id.tv_price_6_month;
			AppCompatTextView tvPrice6Month = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_price_6_month);
			if (tvPrice6Month == null) break findViews;
			id = R.id.tv_restore;
			AppCompatTextView tvRestore = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_restore);
			if (tvRestore == null) break findViews;
			id = R.id.tvTrial1Month;
			TextView tvTrial1Month = (TextView) ViewFinder.findChildViewById(view, R.id.tvTrial1Month);
			if (tvTrial1Month == null) break findViews;
			id = R.id.tvTrial6Month;
			TextView tvTrial6Month = (TextView) ViewFinder.findChildViewById(view, R.id.tvTrial6Month);
			if (tvTrial6Month == null) break findViews;
			id = R.id.tvTrialYear;
			TextView tvTrialYear = (TextView) ViewFinder.findChildViewById(view, R.id.tvTrialYear);
			if (tvTrialYear == null) break findViews;
			id = R.id.tv_upgrade;
			if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_upgrade) == null) break findViews;

			// The inflated root must be a LinearLayout for this cast and for the binding.
			LinearLayout root = (LinearLayout) view;
			binding = new ActivityIapSubBinding(root, btnPolicy, btnTerms, ivBack, ivRestore,
					layoutSubs1Month, layoutSubs6Month, layoutSubsYear, tvPolicy,
					tvPrice6Month, tvRestore, tvTrial1Month, tvTrial6Month, tvTrialYear);
			setContentView(root);

			AdConfig manager = AdConfig.instance;
			billingManager = manager;
			// Gives the manager a way to close this screen; onDestroy clears it again.
			manager.closer = new ActivityCloser(this);

			// Query the subscription SKU details.
			IapSkuListener skuListener = new IapSkuListener(this);
			// Copies the manager's SKU id list into the ArrayList the params builder takes.
			ArrayList<String> skuIds = new ArrayList<>(manager.subscriptionSkus);
			manager.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuIds).setType(BillingClient.SkuType.SUBS).build(), skuListener);

			binding.layoutSubs1Month.setOnClickListener(this);
			binding.layoutSubs6Month.setOnClickListener(this);
			binding.layoutSubsYear.setOnClickListener(this);
			binding.ivBack.setOnClickListener(this);
			binding.tvRestore.setOnClickListener(this);
			binding.ivRestore.setOnClickListener(this);
			binding.btnTerms.setOnClickListener(this);
			binding.btnPolicy.setOnClickListener(this);

			// The policy text is an HTML string resource rendered into styled text.
			binding.tvPolicy.setText(Html.fromHtml(getString(R.string.subs_policy)));
			return;
		}
		// Reached only through a break above; getResourceName turns the id into its resource name
		// for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Closes the screen as soon as the manager reports premium, for example on returning after
		// a completed purchase.
		if (billingManager.premium) {
			finish();
		}
	}

	@Override
	public final void onDestroy() {
		if (billingManager != null) {
			// Clears the closer so the manager no longer holds this activity once it is destroyed.
			billingManager.closer = null;
		}
		super.onDestroy();
	}

	/**
	 * Lets the billing manager close this screen once a purchase went through.
	 */
	public static final class ActivityCloser implements AdConfig.Closer {
		/**
		 * The screen the manager may close.
		 */
		public final Activity activity;

		public ActivityCloser(Activity activity) {
			this.activity = activity;
		}
	}
}
