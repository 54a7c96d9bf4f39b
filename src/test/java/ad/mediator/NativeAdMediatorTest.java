/*
 * Builds a NativeAdMediator for one NativeAdMediatorView inside a Robolectric activity, with
 * AppLovin asked before FAN, and runs two load rounds on the same mediator and view. The first
 * round checks the view before and after the main looper is drained. The second answers AppLovin
 * by calling its loader's listener directly, and the view's children are then checked for the
 * template and the network's views.
 */
package ad.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import ad.mediator.channel.applovin.AppLovinNativeAd;
import ad.mediator.channel.applovin.AppLovinNativeOptions;
import ad.mediator.channel.fan.FANNativeOptions;
import ad.mediator.nativead.NativeAdMediator;
import ad.mediator.nativead.NativeAdMediatorView;
import ad.mediator.nativead.template.NativeTemplate;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A native banner as the browser and library screens build it: the view shows while loading,
 * hides when every network fails, and shows the template with the network's views once one loads.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdMediatorTest {

    @Test
    public void viewHidesWhenAllFailAndShowsTheTemplateWhenOneLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        NativeAdMediatorView view = new NativeAdMediatorView(activity);
        NativeAdMediator mediator = new NativeAdMediator.Builder(activity)
                .setFANOptions(FANNativeOptions.create().setAdUnitId("fan_test"))
                .setAppLovinOptions(AppLovinNativeOptions.create().setAdUnitId("al_test"))
                .setAdPlacementName("nt_test")
                .setAdView(view)
                .setNativeTemplate(NativeTemplate.BANNER_1)
                .setAdPriority("applovin,fan")
                .build();

        mediator.load();
        // Visibility is checked before any queued main-looper work runs, so the view shows as soon
        // as load is called.
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the looper is drained have both networks failed, and that hides the view.
        assertEquals(View.GONE, view.getVisibility());

        // AppLovin answers through the listener the library gave its loader.
        mediator.load();
        ((AppLovinNativeAd) mediator.getAd()).getNativeAdLoader().getNativeAdListener()
                .onNativeAdLoaded(null, new MaxAd() {
                });

        assertEquals(View.VISIBLE, view.getVisibility());
        // The template layout sits two levels below the mediator view: its parent is a container
        // whose parent is the view itself.
        assertSame(view, ((View) view.getLayoutAd().getParent()).getParent());
        // The icon slot of the template holds the network's icon view as its first child, carrying
        // the native_ad_ad_icon id.
        assertEquals(R.id.native_ad_ad_icon, view.getAdIcon().getChildAt(0).getId());
    }
}
