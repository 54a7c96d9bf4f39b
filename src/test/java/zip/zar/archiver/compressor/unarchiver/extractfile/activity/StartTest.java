/*
 * Launches SplashActivity with the launcher intent and drives it by advancing the main looper
 * clock, so its timers fire only when idle is called. The launch helper is also used by AdsTest.
 * What the splash does depends on the accept_policy flag in Analytics.instance.preferences, which
 * the start button sets and some tests set beforehand. k_count_open_app is read back from the same
 * preferences. The policy tests cover both the links on the splash and PolicyActivity itself,
 * online and offline.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Analytics;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

/** The launcher opens the splash, start leads to the main screen, the policy links open. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    public static ActivityController<SplashActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        // setup takes the activity through create, start and resume, so the splash's timers are
        // already waiting on the looper when this returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within the next ms milliseconds, advancing the clock by
        // that much.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startOpensMainScreen() {
        SplashActivity splash = launch().get();
        View start = splash.findViewById(R.id.v_view_start);
        assertEquals(View.INVISIBLE, start.getVisibility());
        // After 600 ms, the first timer has shown the start button.
        idle(600);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Pressing start finishes the splash, records the policy as accepted and counts one app
        // opening.
        assertTrue(splash.isFinishing());
        assertTrue(Analytics.instance.preferences.getBoolean("accept_policy", false));
        assertEquals(1, Analytics.instance.preferences.getInt("k_count_open_app", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("File browser", ((TextView) main.findViewById(R.id.tv_file_browserr)).getText().toString());
        assertEquals("Library", ((TextView) main.findViewById(R.id.tv_library)).getText().toString());
    }

    @Test
    public void policyLinksOpenBundledPagesOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launch().get();
        TextView policy = splash.findViewById(R.id.v_text_policy);
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"Privacy Policy", "file:///android_asset/pol.html"},
                {"Terms of Service", "file:///android_asset/tos.html"}};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) policy.getText();
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(policy);
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // page its own link started.
            Intent intent = shadowOf(splash).getNextStartedActivity();
            PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(expected[i][1], shadowOf((WebView) page.findViewById(R.id.wv_policy_content)).getLastLoadedUrl());
        }
    }

    @Test
    public void laterOpenGoesOnByItselfAndPauseStopsTimers() {
        Analytics.instance.preferences.edit().putBoolean("accept_policy", true).commit();
        // Paused before its timers run: nothing starts, and the start button is shown on return.
        ActivityController<SplashActivity> paused = launch();
        // The splash is paused straight after launch, before the looper runs, so none of its
        // timers has fired yet.
        paused.pause();
        idle(6000);
        assertNull(shadowOf(paused.get()).getNextStartedActivity());
        paused.resume();
        // On return, the start button is visible even though no timer ran while paused.
        assertEquals(View.VISIBLE, paused.get().findViewById(R.id.v_view_start).getVisibility());

        // Not touched: the start button stays hidden and the splash goes on after 4.5 s.
        SplashActivity splash = launch().get();
        idle(1000);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.v_view_start).getVisibility());
        assertFalse(splash.isFinishing());
        // 1 s plus 5 s is 6 s of looper time, past the 4.5 s after which the splash opens the main
        // screen.
        idle(5000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void policyPageOnlineRetryAndBack() {
        // The pol_tos extra set to tos selects the terms page, which loads its remote address
        // while a network is available.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("pol_tos", "tos");
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wv_policy_content);
        assertEquals("https://policies.example/tos", shadowOf(web).getLastLoadedUrl());

        // Retry without a network shows the offline message and loads nothing.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A known URL is loaded first, so any load caused by the retry would replace it.
        web.loadUrl("about:blank");
        page.findViewById(R.id.tv_about_retry).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_message_retry).getVisibility());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

        // The back icon finishes the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
