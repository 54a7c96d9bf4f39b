/*
 * Drives the rating and subscription prompts through Robolectric activities and checks what each
 * choice stores and starts. The first test opens the splash screen twice so the stored open count
 * reaches 2, then follows the main screen into the rate sheet. The second reaches the sheet
 * through a back press and then shows it again by hand for the store cases. The third opens the
 * main screen five times and expects the subscription dialog on the fourth only. The shared
 * preferences under Analytics.instance carry the open count and the rated flag from one step to
 * the next.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Analytics;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity.IapSubActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.RateBottomSheet;

/** The rate sheet, the subscription prompt on every 4th open, the update check. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    /**
     * Runs the main looper's tasks that fall due within ms of simulated time, so work posted with
     * a delay up to that long has run before the next step.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Idles first so a pending show or dismiss transaction has committed; answers null once the
     * sheet is gone, which the assertions use to tell that it closed.
     */
    private static RateBottomSheet rateSheet(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return (RateBottomSheet) main.getSupportFragmentManager().findFragmentByTag("bottom_rate_dialog");
    }

    @Test
    public void secondOpenWithNoUpdateAsksForRating() {
        // First open: the policy is accepted with the start button; the second open goes on alone.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash screen's delayed work run before the start button is tapped.
        idle(600);
        first.findViewById(R.id.v_view_start).performClick();
        // Takes this started intent off the queue so the later read returns the second splash
        // screen's intent.
        shadowOf(first).getNextStartedActivity();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles long enough for the second splash screen to start its next activity, which the
        // following line reads.
        idle(6000);
        Intent toMain = shadowOf(second).getNextStartedActivity();
        // Both splash creations were counted in the stored open count.
        assertEquals(2, Analytics.instance.preferences.getInt("k_count_open_app", 0));

        // The update check answers "no update", so the rate sheet shows instead of an update.
        MainActivity main = MainScreenTest.openMain(toMain);
        RateBottomSheet sheet = rateSheet(main);
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(main.canShowRatePrompt);

        // A two-star choice, after the 400 ms idle, labels the button "Rate now"; tapping it then
        // thanks the user, sets the rated flag and closes the sheet.
        sheet.getDialog().findViewById(R.id.star2).performClick();
        idle(400);
        assertEquals("Rate now", ((TextView) sheet.getDialog().findViewById(R.id.btn_rate)).getText().toString());
        sheet.getDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("Thank you for your rating!", ShadowToast.getTextOfLatestToast());
        assertTrue(Analytics.instance.preferences.getBoolean("k_is_rated", false));
        assertNull(rateSheet(main));
    }

    @Test
    public void highRatingOrNoneOpensStoreAndCloseOnlyDismisses() {
        MainActivity main = MainScreenTest.openMain(null);
        // The first back press shows the sheet instead of counting toward exit.
        main.onBackPressed();
        RateBottomSheet sheet = rateSheet(main);
        // Closing with the cross dismisses the sheet without setting the rated flag.
        sheet.getDialog().findViewById(R.id.iv_close).performClick();
        assertNull(rateSheet(main));
        assertFalse(Analytics.instance.preferences.getBoolean("k_is_rated", false));
        // Shown once per main screen: the next back press counts toward exit.
        main.onBackPressed();
        assertNull(rateSheet(main));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());

        // Two passes: a five-star choice, and 0 meaning no star is tapped at all; both must open
        // the store page.
        for (int star : new int[] {R.id.star5, 0}) {
            // A fresh sheet each pass, shown under the same tag that rateSheet looks up.
            sheet = new RateBottomSheet();
            sheet.show(main.getSupportFragmentManager(), "bottom_rate_dialog");
            ShadowLooper.idleMainLooper();
            if (star != 0) {
                sheet.getDialog().findViewById(star).performClick();
                idle(400);
            }
            sheet.getDialog().findViewById(R.id.btn_rate).performClick();
            // The started intent's data is the market URI built from this app's package name.
            assertEquals("market://details?id=" + main.getPackageName(),
                    shadowOf(main).getNextStartedActivity().getDataString());
            assertNull(rateSheet(main));
        }
        // Either store path leaves the rated flag set.
        assertTrue(Analytics.instance.preferences.getBoolean("k_is_rated", false));
    }

    @Test
    public void subscriptionPromptOnEveryFourthOpen() {
        // Opens 1 to 5; only open 4 may show the AlertDialog, and the message names the open that
        // failed.
        for (int open = 1; open <= 5; open++) {
            MainActivity main = MainScreenTest.openMain(null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean prompt = dialog instanceof AlertDialog && dialog.isShowing();
            assertEquals("open " + open, open == 4, prompt);
            if (prompt) {
                // Its OK button closes the dialog and starts the subscription screen.
                dialog.findViewById(R.id.btnok).performClick();
                assertFalse(dialog.isShowing());
                assertEquals(IapSubActivity.class.getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
            // Clears the recorded dialogs so the next open's getLatestDialog cannot return this
            // one.
            ShadowDialog.reset();
        }
    }
}
