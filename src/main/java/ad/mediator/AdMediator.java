/*
 * Starts the ad network SDKs chosen in AdMediatorOptions and keeps those options in a process-wide
 * instance that mediators read later. Each channel is reached by loading its configuration class
 * by name and invoking its static initSdk through reflection, so the library builds without any
 * channel module. Any exception from loading, method lookup or the call is logged rather than
 * thrown. initialize creates the instance once, and getInstance returns null until it has done so.
 */
package ad.mediator;

import ad.mediator.options.AdMediatorOptions;

import android.app.Application;
import android.content.Context;

import java.util.List;

public final class AdMediator {
    /**
     * Assigned only by initialize; volatile so a thread that reads it after creation sees the
     * constructed object.
     */
    private static volatile AdMediator instance;

    private AdMediatorOptions options;

    /**
     * Any context that is not the Application object gets a RuntimeException, so the SDKs always
     * start with the app-wide context and never an activity. Enabled channels start in the order
     * AdMob, FAN, AppLovin, Unity, and a false flag leaves that SDK untouched.
     */
    public AdMediator(Context context, AdMediatorOptions options) {
        if (!(context instanceof Application)) {
            throw new RuntimeException("AdMediator context must be init in Application class");
        } else {
            this.options = options;

            if (options.isInitGad()) {
                initAdMobSdk(context, options.getGadTestIds());
            }

            if (options.isInitFAN()) {
                initFANSdk(context);
            }

            if (options.isInitAppLovin()) {
                initAppLovinSdk(context);
            }

            if (options.isInitUnity()) {
                initUnitySdk(context, options.getUnityAppId(), options.isUnityTestMode());
            }
        }
    }

    // Calls the static initSdk(context, testIds) of the AdMob channel through reflection
    private void initAdMobSdk(Context context, List<String> testIds) {
        try {
            context.getClassLoader().loadClass("ad.mediator.channel.admob.AdMobConfiguration")
                    .getDeclaredMethod("initSdk", Context.class, List.class)
                    .invoke(null, context, testIds);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }

    // Calls the static initSdk(context) of the AppLovin channel through reflection
    private void initAppLovinSdk(Context context) {
        try {
            context.getClassLoader().loadClass("ad.mediator.channel.applovin.AppLovinConfiguration")
                    .getDeclaredMethod("initSdk", Context.class)
                    .invoke(null, context);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }

    // Calls the static initSdk(context) of the FAN channel through reflection
    private void initFANSdk(Context context) {
        try {
            context.getClassLoader().loadClass("ad.mediator.channel.fan.FANConfiguration")
                    .getDeclaredMethod("initSdk", Context.class)
                    .invoke(null, context);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }

    // Calls the static initSdk(context, testId) of the InMobi channel through reflection
    private void initInMobiSdk(Context context, String testId) {
        try {
            context.getClassLoader().loadClass("ad.mediator.channel.inmobi.InMobiConfiguration")
                    .getDeclaredMethod("initSdk", Context.class, String.class)
                    .invoke(null, context, testId);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }

    // Calls the static initSdk(context, appId, isInTestMode) of the Unity channel through reflection
    private void initUnitySdk(Context context, String appId, boolean isInTestMode) {
        try {
            context.getClassLoader().loadClass("ad.mediator.channel.unity.UnityConfiguration")
                    .getDeclaredMethod("initSdk", Context.class, String.class, boolean.class)
                    .invoke(null, context, appId, isInTestMode);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }

    /**
     * Only the first successful call builds the instance; later calls, including ones with other
     * options, are ignored. If the constructor throws on a non-Application context, instance stays
     * null and a later call can try again.
     */
    public static void initialize(Context context, AdMediatorOptions options) {
        if (instance == null) {
            instance = new AdMediator(context, options);
        }
    }

    /**
     * Returns null until initialize succeeds; GenericAdMediator checks for this and then leaves
     * its global options unset, which turns off the click cap.
     */
    public static AdMediator getInstance() {
        return instance;
    }

    public AdMediatorOptions getOptions() {
        return options;
    }

}
