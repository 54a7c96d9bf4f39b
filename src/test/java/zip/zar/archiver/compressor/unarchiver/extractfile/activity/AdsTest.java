/*
 * Opens the app from the splash and then the main screen with no network filling any ad. For each
 * placement, it compares the networks asked with the order AdPriorities gives for that placement's
 * key. The asks are read back from the AdMediator log tag, whose lines keep the order they were
 * written in, so the list order is the ask order.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdPriorities;
import unnamed.Analytics;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainScreenTest;

/** Each placement asks its networks in order; no fill anywhere lets the flow go on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The networks a placement asked, in order, as the mediator logs each no-fill. */
    private static List<String> asked(String placement) {
        Pattern line = Pattern.compile("network=(\\w+) placement=" + placement + " event=error .*errorCode: (\\d+)");
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdMediator")) {
            Matcher m = line.matcher(item.msg);
            // Lines with error code 100001 are left out, so only the other error lines count as a
            // network being asked.
            if (m.find() && !m.group(2).equals("100001")) {
                networks.add(m.group(1));
            }
        }
        return networks;
    }

    private static List<String> order(String key) {
        // The priority is a comma-separated list, so applovin,fan becomes the two-item list
        // applovin then fan.
        return Arrays.asList(AdPriorities.forPlacement(key).split(","));
    }

    @Test
    public void noFillOnEveryNetworkLetsTheFlowGoOn() {
        // With the policy already accepted, the splash goes on by itself, and 6 seconds of looper
        // time cover that wait.
        Analytics.instance.preferences.edit().putBoolean("accept_policy", true).commit();
        SplashActivity splash = StartTest.launch().get();
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(order("p_it_splash"), asked("it_splash"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = MainScreenTest.openMain(next);
        assertEquals(order("p_it_home"), asked("it_home"));
        assertEquals(order("p_nt_home"), asked("nt_home"));
        // The interstitial shown after a compress or extract, loaded here; it names no placement.
        assertEquals(order("p_it_compress"), asked(""));
        main.findViewById(R.id.layout_file_browser).performClick();
        // The home screen's file browser entry still opens FileBrowserActivity after every
        // placement went unfilled.
        assertEquals(FileBrowserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
