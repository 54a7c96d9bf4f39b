/*
 * Robolectric tests of InterstitialAdMediator built with AppLovin, FAN and ironSource options,
 * recording each failure as "NETWORK:code" and each load as "loaded:NETWORK". They check three
 * things. Networks are tried in the order of the priority string, ignoring case and spaces, and
 * the walk repeats on the next load. A disabled mediator reports one failure and holds no ad. The
 * click limit refuses loads until its period passes. Results arrive on the main looper, so the
 * tests idle it or run its tasks before checking events.
 */
package ad.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ad.mediator.channel.applovin.AppLovinInterstitialAd;
import ad.mediator.channel.applovin.AppLovinInterstitialOptions;
import ad.mediator.channel.fan.FANInterstitialOptions;
import ad.mediator.channel.ironsource.IronSourceInterstitialOptions;
import ad.mediator.interstitial.InterstitialAdMediator;
import ad.mediator.interstitial.InterstitialAdMediatorListenerImpl;
import ad.mediator.options.AdMediatorOptions;
import ad.mediator.options.LimitOptions;
import ad.mediator.util.PrefUtil;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The interstitial mediator as the screens build it; the stand-in SDKs answer every load with
 * their no-fill error.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdMediatorTest {
    /**
     * Listener output in order, cleared between phases of a test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // The prefs object outlives a test; start without a click limit in force.
        PrefUtil.getInstance(activity).setLastClickLimitedTime(0);
        PrefUtil.getInstance(activity).setCurrentLimitCount(0);
    }

    /**
     * priority is a comma-separated list of network names, and enabled is passed to setEnabled.
     */
    private InterstitialAdMediator build(String priority, boolean enabled) {
        return new InterstitialAdMediator.Builder(activity)
                .setAppLovinOptions(AppLovinInterstitialOptions.create().setAdUnitId("al_test"))
                .setFANOptions(FANInterstitialOptions.create().setAdUnitId("fan_test"))
                .setIronSourceOptions(IronSourceInterstitialOptions.create().setAdUnitId("it_test"))
                .setAdPlacementName("it_test")
                .setEnabled(enabled)
                .setAdPriority(priority)
                .setListener(new InterstitialAdMediatorListenerImpl() {
                    @Override
                    public void onAdFailedToLoad(InterstitialAdMediator m, Network.Type type, String error, int code) {
                        events.add(type + ":" + code);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAdMediator m) {
                        events.add("loaded:" + m.getNetworkType());
                    }
                })
                .build();
    }

    private static void idle() {
        // Runs every task queued on the main looper, letting what the mediator posted finish
        // before events are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MaxAdListener appLovinSdkListener(InterstitialAdMediator mediator) {
        // Reaches the AppLovin SDK listener of the current ad, so a test can fire loaded or
        // clicked callbacks itself.
        return ((AppLovinInterstitialAd) mediator.getAd()).getInterstitialAd().getListener();
    }

    @Test
    public void triesNetworksInPriorityOrderThenAllFailedThenStartsOver() {
        InterstitialAdMediator mediator = build("fan, AppLovin ,ironsource", true);
        // The order follows "fan, AppLovin ,ironsource". After the last network fails, a fourth
        // event with code 100001 follows, under that same network.
        List<String> walk = Arrays.asList("FAN:1001", "APPLOVIN:204", "IRONSOURCE:509", "IRONSOURCE:100001");

        mediator.load();
        idle();
        assertEquals(walk, events);

        events.clear();
        // A second load walks the same three networks from the first one again.
        mediator.load();
        idle();
        assertEquals(walk, events);

        // A network that loads ends the walk there.
        events.clear();
        mediator.load();
        // One task delivers only the FAN failure; the AppLovin load is then answered by hand with
        // a success, so ironSource is never asked.
        shadowOf(Looper.getMainLooper()).runOneTask();
        appLovinSdkListener(mediator).onAdLoaded(null);
        assertEquals(Arrays.asList("FAN:1001", "loaded:APPLOVIN"), events);
    }

    @Test
    public void disabledMediatorLoadsNothing() {
        InterstitialAdMediator mediator = build("applovin, fan", false);

        mediator.load();
        idle();

        // No network is asked: one event with code 100002 is reported under the first network of
        // the priority string.
        assertEquals(Arrays.asList("APPLOVIN:100002"), events);
        assertNull(mediator.getAd());
    }

    @Test
    public void clickLimitRefusesLoadsWithinItsPeriod() throws InterruptedException {
        InterstitialAdMediator mediator = build("applovin", true);
        // The options AdMediator.initialize would hand every mediator built after it.
        mediator.adMediatorOptions = AdMediatorOptions.create()
                .limitClickOptions(LimitOptions.create().limit(2).enable(true).period(500, TimeUnit.MILLISECONDS));
        mediator.load();
        // Clicks are fired on the SDK listener the way a user's tap would reach it.
        appLovinSdkListener(mediator).onAdClicked(null);

        // One click of two: the next load still asks the network.
        mediator.load();
        // The looper has not been idled, so no failure from these loads has been delivered yet.
        assertEquals(Arrays.asList(), events);
        appLovinSdkListener(mediator).onAdClicked(null);

        // The second click reaches the limit: no network is asked until the period has passed.
        mediator.load();
        // The refused load reports code 100003 at once, without idling.
        assertEquals(Arrays.asList("APPLOVIN:100003"), events);

        // 600 ms passes the 500 ms period with some margin.
        Thread.sleep(600);
        idle();
        // Idling before the clear delivers what the earlier loads left pending, so only the new
        // load's events are checked.
        events.clear();
        mediator.load();
        idle();
        // After the period AppLovin is asked again: its own failure, then the 100001 event, as at
        // the end of the walk in the first test.
        assertEquals(Arrays.asList("APPLOVIN:204", "APPLOVIN:100001"), events);
    }
}
