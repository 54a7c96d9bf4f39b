/*
 * Runs the launch screen. onCreate records the first start time and initialises IronSource. Unless
 * the user is premium, it also builds and starts loading a splash interstitial. It then inflates
 * the layout and schedules timed tasks on a main-thread Handler, with a different schedule for the
 * first open than for later ones. onPause clears every pending task, and the next onResume makes
 * the start button visible. The policy line is built as a spannable with clickable privacy and
 * terms spans, and startMainActivity increments a stored open count before replacing this screen
 * with MainActivity.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.activity;

import ad.mediator.channel.applovin.AppLovinInterstitialOptions;
import ad.mediator.channel.fan.FANInterstitialOptions;
import ad.mediator.channel.ironsource.IronSourceInterstitialOptions;
import ad.mediator.interstitial.InterstitialAdMediator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;

import unnamed.ActionDispatcher;
import unnamed.ActivityHelper;
import unnamed.ActivitySplashBinding;
import unnamed.AdConfig;
import unnamed.AdMediatorListener;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import androidx.core.content.ContextCompat;
import unnamed.DelayedLaunchTask;
import unnamed.DispatchRunnable2;
import unnamed.EventDispatchTask;
import unnamed.PrivacyPolicySpan;
import unnamed.AdPriorities;
import unnamed.TermsOfServiceSpan;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public ActivitySplashBinding binding;
    /**
     * Assigned from the AppPreferences singleton in onCreate before init, which reads isFirstOpen
     * from it.
     */
    public AppPreferences appPrefs;
    /**
     * Main-looper handler that holds the timed tasks posted in init; onPause removes all of them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public InterstitialAdMediator interstitialAdMediator;
    /**
     * Set when onPause drops the pending tasks; cleared by onResume once it shows the start
     * button.
     */
    public boolean isPaused;

    public final void startMainActivity() {
        final AppPreferences prefs = AppPreferences.INSTANCE;
        // A missing count reads as 0, so the first call stores 1.
        final int openCount = prefs.preferences.getInt("k_count_open_app", 0) + 1;
        prefs.preferences.edit().putInt("k_count_open_app", openCount).apply();
        final Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("firebase_message_notify_push", false);
        startActivity(intent);
        // finish removes the splash from the back stack, so going back from MainActivity does not
        // return here.
        finish();
    }

    public final void init() {
        final View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Id of the view being looked up, reported when it is missing
        int missingId = R.id.guide_line;
        // Same lookup chain as the binding needs: missingId tracks the view being checked, so the
        // exception at the end names the first absent one.
        if ((Guideline) ViewFinder.findChildViewById(view, R.id.guide_line) != null) {
            missingId = R.id.splash_container;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.splash_container) != null) {
                missingId = R.id.tv_logo;
                final AppCompatImageView logoImage = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.tv_logo);
                if (logoImage != null) {
                    missingId = R.id.tv_slogan;
                    final TextView sloganText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_slogan);
                    if (sloganText != null) {
                        missingId = R.id.v_text_policy;
                        final TextView policyText = (TextView) ViewFinder.findChildViewById(view, R.id.v_text_policy);
                        if (policyText != null) {
                            missingId = R.id.v_view_policy;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.v_view_policy) != null) {
                                missingId = R.id.v_view_start;
                                final AppCompatTextView startButton = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.v_view_start);
                                if (startButton != null) {
                                    final FrameLayout container = (FrameLayout) view;
                                    binding = new ActivitySplashBinding(container, logoImage, sloganText, policyText, startButton);
                                    setContentView(container);

                                    // Run action
                                    if (handler != null) {
                                        // Timeline after inflation: a launch task at 500 ms, an
                                        // event task at 2000 ms, a dispatch at 5000 ms on the
                                        // first open or 4000 ms otherwise, and a second launch
                                        // task at 4500 ms on later opens only.
                                        handler.postDelayed(new DelayedLaunchTask(this, 0), 500L);
                                        handler.postDelayed(new EventDispatchTask(this, 9), 2000L);
                                        final int delayMillis = appPrefs.isFirstOpen() ? 5000 : 4000;
                                        handler.postDelayed(new DispatchRunnable2(this, 9), delayMillis);
                                        if (!appPrefs.isFirstOpen()) {
                                            handler.postDelayed(new DelayedLaunchTask(this, 1), 4500L);
                                        }
                                    }

                                    binding.startButton.setOnClickListener(new ClickHandler2(this, 4));

                                    try {
                                        // The prefix ends with one space, so string.length() is
                                        // the offset where the colored privacy title begins.
                                        String string = getString(R.string.policy_first_part).trim() + " ";
                                        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                                        int color = ContextCompat.getColor(this, R.color.colorAccent);
                                        spannableStringBuilder.append(getString(R.string.privacy_policy_title).trim());
                                        // The accent color covers only the privacy title; the
                                        // terms title gets a click span but no color span.
                                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), string.length(), spannableStringBuilder.length(), 0);
                                        // The click span runs back from the current end by the
                                        // title's length; with a 21-character prefix and a
                                        // 14-character title, it covers offsets 21 to 35.
                                        spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), spannableStringBuilder.length() - getString(R.string.privacy_policy_title).length(), spannableStringBuilder.length(), 0);
                                        spannableStringBuilder.append(" " + getResources().getString(R.string.policy_second_part) + " ");
                                        spannableStringBuilder.append(getResources().getString(R.string.term_of_services_title).trim());
                                        // The terms span is placed the same way, measured back
                                        // from the end right after the terms title is appended.
                                        spannableStringBuilder.setSpan(new TermsOfServiceSpan(this), spannableStringBuilder.length() - getResources().getString(R.string.term_of_services_title).length(), spannableStringBuilder.length(), 0);
                                        // LinkMovementMethod lets the clickable spans receive
                                        // taps, and a highlight color of 0 removes the tint on a
                                        // pressed link.
                                        binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());
                                        binding.policyText.setHighlightColor(0);
                                        binding.policyText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                                    } catch (Exception e) {
                                        // A failure while building the text is only logged, and
                                        // the policy view keeps its inflated text.
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the recorded id is turned into its resource
        // name for the message.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppPreferences prefs = AppPreferences.INSTANCE;
        appPrefs = prefs;
        // The first launch time is written once; later launches see a nonzero value and leave it
        // unchanged.
        if (prefs.preferences.getLong("k_first_user_start_app", 0L) == 0L) {
            prefs.preferences.edit().putLong("k_first_user_start_app", System.currentTimeMillis()).apply();
        }
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        // Premium users get no interstitial, so interstitialAdMediator stays null, which onDestroy
        // checks for.
        if (!AdConfig.instance.premium) {
            AppLovinInterstitialOptions appLovinOptions = AppLovinInterstitialOptions.create()
                    .setEnabled(true).setAdUnitId("YOUR_APPLOVIN_AD_UNIT_ID");

            IronSourceInterstitialOptions ironSourceOptions = IronSourceInterstitialOptions.create()
                    .setAdUnitId("it_splash").setEnabled(true);

            FANInterstitialOptions fanOptions = FANInterstitialOptions.create()
                    .setAdUnitId("YOUR_FAN_PLACEMENT_ID").setEnabled(true);

            FirebaseAnalytics.getInstance(this).logEvent("IT_SPLASH_LOAD", (Bundle)null);

            // The mediator is enabled only if the remote configuration's isEnableAds(1) allows it,
            // and its priorities are looked up under p_it_splash.
            InterstitialAdMediator.Builder adMediatorBuilder = new InterstitialAdMediator.Builder(this)
                    .setEnabled(RemoteConfig.get().isEnableAds(1))
                    .setAdPlacementName("it_splash")
                    .setAppLovinOptions(appLovinOptions)
                    .setIronSourceOptions(ironSourceOptions)
                    .setFANOptions(fanOptions);
            final InterstitialAdMediator interstitialAdMediator = adMediatorBuilder.setAdPriority(AdPriorities.forPlacement("p_it_splash"))
                    .setListener(new AdMediatorListener(this, this)).build();
            this.interstitialAdMediator = interstitialAdMediator;
            // Loading starts before init schedules the splash timers.
            this.interstitialAdMediator.load();
        }
        init();

        // time_start_app is written only when this is not the first open, after init has scheduled
        // its tasks.
        if (!appPrefs.isFirstOpen()) {
            long currentTimeMillis = System.currentTimeMillis();
            appPrefs.preferences.edit().putLong("time_start_app", currentTimeMillis).apply();
        }

        ActivityHelper activityHelper = new ActivityHelper(this);
        // The repository result is observed with this activity as lifecycle owner, so the
        // ActionDispatcher receives it only while the activity is alive.
        activityHelper.viewModel.repository.load().observe(this, new ActionDispatcher(activityHelper, 9));
    }

    @Override
    public final void onDestroy() {
        InterstitialAdMediator interstitialAdMediator = this.interstitialAdMediator;
        if (interstitialAdMediator != null) {
            // Releases the mediator when one was built; premium sessions skip this.
            interstitialAdMediator.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
        if (handler != null) {
            // A null token removes every pending callback and message, so no scheduled task runs
            // after a pause, and none is posted again on resume.
            handler.removeCallbacksAndMessages(null);
            isPaused = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (isPaused) {
            isPaused = false;
            // The timed tasks were removed by onPause, so the start button is made visible.
            binding.startButton.setVisibility(View.VISIBLE);
        }
    }
}
