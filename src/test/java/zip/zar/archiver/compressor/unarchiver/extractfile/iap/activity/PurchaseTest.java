/*
 * Checks the premium purchase screen with the billing client never reaching a store. Each test
 * gets its own AdConfig, and the tests call its purchases listener directly with built
 * BillingResults and Purchase JSON. Premium is read both from AdConfig's flag and from the
 * k_premium preference. One test follows the user path from the main screen's remove-ads icon and
 * shows that, with no products loaded, nothing can be bought or restored. The other shows that
 * only an OK result with a completed purchase sets premium, closes the screen and drops ads from
 * the main and splash screens.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;
import unnamed.Analytics;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

/** The purchase screen without a store; premium only through a billing purchase. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void freshBilling() {
        // App keeps one billing manager per process: this test's own, as a fresh start makes it.
        AdConfig.instance = new AdConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Clears the shared static so a premium flag set in one test cannot be seen through
     * AdConfig.instance in the next.
     */
    @After
    public void noPremiumAfter() {
        AdConfig.instance = null;
    }

    /**
     * True if either store of the premium state is set: the in-memory flag on AdConfig, or the
     * persisted k_premium preference, which counts as false when absent.
     */
    private static boolean paid() {
        return AdConfig.instance.premium || Analytics.instance.preferences.getBoolean("k_premium", false);
    }

    /**
     * Calls the listener as the billing library would, with a result carrying the given code. The
     * purchase list is null for a null JSON, otherwise one Purchase built from the JSON with a
     * placeholder signature.
     */
    private static void update(int code, String purchaseJson) throws Exception {
        AdConfig.instance.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(),
                purchaseJson == null ? null : Collections.singletonList(new Purchase(purchaseJson, "sig")));
    }

    @Test
    public void productsFailToLoadAndAppStaysUnpaid() {
        // With storage granted the main screen starts no permission request, so the next started
        // activity is the one the remove-ads tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.ivRemoveAds).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IapSubActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<IapSubActivity> screen = Robolectric.buildActivity(IapSubActivity.class, intent).setup();
        IapSubActivity iap = screen.get();
        // Runs what setup queued on the main looper, so any callbacks have finished before the
        // labels are read.
        ShadowLooper.idleMainLooper();

        // No plan got its product: the labels stay empty and a tap on a plan starts nothing.
        assertEquals("", ((TextView) iap.findViewById(R.id.tvTrial1Month)).getText().toString());
        assertEquals("", ((TextView) iap.findViewById(R.id.tv_price_6_month)).getText().toString());
        // Both plan taps must start nothing, since neither plan has a product to buy.
        iap.findViewById(R.id.layout_subs_1_month).performClick();
        iap.findViewById(R.id.layout_subs_year).performClick();
        assertNull(shadowOf(iap).getNextStartedActivity());
        iap.findViewById(R.id.tv_restore).performClick();
        // Restore finds no purchase, reports it in a toast and leaves the screen open.
        assertEquals("You are not VIP member", ShadowToast.getTextOfLatestToast());
        assertFalse(iap.isFinishing());
        assertFalse(paid());

        iap.findViewById(R.id.iv_back).performClick();
        assertTrue(iap.isFinishing());
        // Ending the purchase screen and taking home through pause and resume mirrors returning to
        // it. The ad views are therefore checked after whatever the main screen does on resume.
        screen.pause().stop().destroy();
        home.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewAds).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewRemoveAds).getVisibility());
    }

    @Test
    public void onlyABillingPurchaseSetsPremium() throws Exception {
        IapSubActivity iap = Robolectric.buildActivity(IapSubActivity.class).setup().get();
        // JSON for the one-month plan with the purchaseState value left open. Each call below
        // closes it with a different state.
        String purchase = "{\"productId\":\"xzip_subs_1month\",\"purchaseToken\":\"t\",\"acknowledged\":true,\"purchaseState\":";
        // Cancelled, failed, and a pending purchase grant nothing.
        update(BillingClient.BillingResponseCode.USER_CANCELED, null);
        update(BillingClient.BillingResponseCode.ERROR, null);
        // OK with purchaseState 4 is the pending case that the comment above counts among those
        // granting nothing.
        update(BillingClient.BillingResponseCode.OK, purchase + "4}");
        assertFalse(paid());
        assertFalse(iap.isFinishing());

        // A completed purchase sets premium, closes the purchase screen and turns the ads off.
        update(BillingClient.BillingResponseCode.OK, purchase + "0}");
        assertTrue(AdConfig.instance.premium);
        assertTrue(Analytics.instance.preferences.getBoolean("k_premium", false));
        assertTrue(iap.isFinishing());
        // A main screen built after the purchase reads the premium state during setup: ad banner
        // and remove-ads icon hidden, and no interstitial.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.viewAds).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivRemoveAds).getVisibility());
        assertNull(main.interstitialAd);
        // A splash screen built now likewise sets up no interstitial mediator.
        assertNull(Robolectric.buildActivity(SplashActivity.class).setup().get().interstitialAdMediator);
    }
}
