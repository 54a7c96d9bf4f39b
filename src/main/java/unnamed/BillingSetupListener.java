/*
 * Acts once the billing service connects. On success it reads the store's subscriptions and hands
 * each one to the billing manager, which updates the premium state as the restore button does.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Once the billing service is connected, the store's subscriptions decide the premium state, as
 * the restore button does.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final AdConfig billingManager;

    public BillingSetupListener(AdConfig billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any response other than OK ends here, so the premium state is left unchanged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Reads the subscriptions the client already holds; the call returns the list directly,
        // with no callback.
        List<Purchase> purchases = billingManager.billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
        // A null list means there are no purchases to handle.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                billingManager.handlePurchase(purchase);
            }
        }
    }

    /**
     * Nothing reconnects here; after a disconnect the purchases are not checked again until setup
     * runs again.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
