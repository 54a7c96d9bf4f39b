/*
 * Tracks whether the user holds an active subscription and drives Google Play Billing for it. The
 * constructor records three subscription product ids, restores a stored premium flag through
 * Analytics, builds a BillingClient wired to purchasesListener and starts the connection. Purchase
 * results arrive in purchasesListener, which clears premium and hands each purchase to
 * handlePurchase. A purchased item sets premium again and is either acknowledged, in which case
 * acknowledgeListener finishes the activity, or finishes the activity at once. Each change of
 * premium in the billing callbacks is paired with analytics.setPremium, and closer, when set,
 * names the activity to close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity.IapSubActivity;
/**
 * Manages in-app billing operations and tracks relevant billing items.
 */
public final class AdConfig {

    /**
     * Singleton instance.
     */
    public static AdConfig instance;

    /**
     * The outcome of the purchase screen is not returned here; the BillingClient reports it to
     * purchasesListener.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }


    public final void handlePurchase(Purchase purchase) {
        try {
            // a pending purchase grants nothing yet
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchase.getSkus();
                analytics.setPremium(true);
                premium = true;
                // An unacknowledged purchase is acknowledged first, and the activity is then
                // closed by acknowledgeListener rather than here.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
                } else {
                    Closer currentCloser = closer;
                    if (currentCloser != null) {
                        // The cast assumes closer is an IapSubActivity.ActivityCloser; any other
                        // Closer throws ClassCastException, which the outer catch swallows.
                        IapSubActivity.ActivityCloser activityCloser = (IapSubActivity.ActivityCloser) currentCloser;
                        try {
                            activityCloser.activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {

        @Override
        public final void onPurchasesUpdated(BillingResult billingResult,
                                             List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            // 0: OK
            if (responseCode == 0 && purchases != null) {
                // Premium is cleared before the loop so only purchases in this update can turn it
                // back on; a list holding just a pending purchase leaves it false.
                analytics.setPremium(false);
                premium = false;
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }

            // 1: user canceled
            } else if (responseCode == 1) {
                // A user cancel clears premium the same way as every other failure code below.
                analytics.setPremium(false);
                premium = false;
            } else {
                analytics.setPremium(false);
                premium = false;
            }
        }
    };

    /**
     * Runs after acknowledgePurchase completes, and sets premium and closes the activity whatever
     * response code billingResult carries.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {

        @Override
        public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            analytics.setPremium(true);
            premium = true;
            Closer currentCloser = closer;
            if (currentCloser != null) {
                IapSubActivity.ActivityCloser activityCloser = (IapSubActivity.ActivityCloser) currentCloser;
                try {
                    activityCloser.activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Raw list of subscription product ids, filled by the constructor.
     */
    public ArrayList subscriptionSkus = new ArrayList();
    public Analytics analytics;
    public boolean premium = false;
    public Context context;
    public BillingClient billingClient;
    /**
     * Checked for null before use; when set, it must be an IapSubActivity.ActivityCloser.
     */
    public Closer closer;

    /**
     * Constructs an instance of {@code AdConfig} and starts connecting to the billing service.
     *
     * @param context the context used for billing
     */
    public AdConfig(Context context) {

        // Cache context
        this.context = context;

        // Static SKUs
        subscriptionSkus.add("xzip_subs_1month");
        subscriptionSkus.add("xzip_subs_6month");
        subscriptionSkus.add("xzip_subs_year");

        // Initialises Analytics when its singleton is not yet set, then reads the instance again.
        if ((analytics = Analytics.instance) == null) {
            Analytics.init(context);
            analytics = Analytics.instance;
        }
        // Restores the stored flag so premium has a value before the billing connection reports
        // any purchases.
        premium = analytics.preferences.getBoolean("k_premium", false);

        // Create billing client
        billingClient = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();

        // Start the connection to the billing service
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /**
     * Marker interface with no methods; the billing code casts it to IapSubActivity.ActivityCloser
     * to reach the activity.
     */
    public interface Closer {}
}
