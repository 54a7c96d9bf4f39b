/*
 * Runs the app's home screen: it builds and checks the home layout, sends taps on its tiles to the
 * browser, archive, library, transfer, history, settings and subscription screens, and keeps
 * native and interstitial ads loaded for users without premium. The browser and archive tiles
 * first call showInterstitialAd, which records the destination in pendingAdSource and shows a
 * loaded ad; the dismissal callback then starts that destination and loads the next ad, while a
 * false return makes onClick navigate at once. initialize prepares the rate sheet, in-app update,
 * storage permission request and intent routing, and onNewIntent sends later intents through the
 * same handleIntent. The static instance is set in onCreate, and onDestroy clears it along with
 * pendingRatePrompt, the SelectionStore singleton and the shared InterstitialAdManager; onResume
 * reloads ads that are missing or stale and can show a pending rate sheet.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main;

import ad.mediator.GenericAdMediator;
import ad.mediator.Network;
import ad.mediator.channel.applovin.AppLovinInterstitialOptions;
import ad.mediator.channel.applovin.AppLovinNativeOptions;
import ad.mediator.channel.fan.FANInterstitialOptions;
import ad.mediator.channel.fan.FANNativeOptions;
import ad.mediator.channel.ironsource.IronSourceInterstitialOptions;
import ad.mediator.interstitial.InterstitialAdMediator;
import ad.mediator.nativead.NativeAdMediator;
import ad.mediator.nativead.NativeAdMediatorView;
import ad.mediator.nativead.NativeAdViewOptions;
import ad.mediator.nativead.template.NativeTemplate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ralnevex.rar.App;
import com.ralnevex.rar.MessageBox;

import unnamed.BaseBindingActivity;
import unnamed.SessionStore;
import unnamed.HomeLayoutBinding;
import unnamed.ViewFinder;
import unnamed.EventDispatchTask;
import unnamed.ActionDispatcher;
import unnamed.SubscriptionPrompt;
import unnamed.ViewOptions;
import unnamed.ViewProvider;
import unnamed.Analytics;
import unnamed.SelectionStore;
import unnamed.AdConfig;
import unnamed.ConfirmDialog;
import androidx.core.app.ActivityCompat;
import unnamed.AdPriorities;
import unnamed.StringResources;
import unnamed.InterstitialAdManager;
import androidx.core.content.ContextCompat;
import unnamed.InterstitialListenerAdapter;
import ad.mediator.nativead.NativeAdMediatorListenerImpl;
import unnamed.AppSettingsDialogListener;
import unnamed.ActionDispatcher2;
import unnamed.FileActionHandler;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;
import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.SupportInAppUpdate;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity.IapSubActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.RateBottomSheet;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;

public class MainActivity extends BaseBindingActivity<HomeLayoutBinding> implements View.OnClickListener {
    /**
     * Requested together with request code 1990 in initialize, but onRequestPermissionsResult and
     * onResume only look at the write permission when deciding what to do.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set in onCreate and cleared in onDestroy, so other code reading it gets null whenever no
     * home screen is alive.
     */
    public static MainActivity instance;
    /**
     * Consumed by onResume, which shows the rate sheet once and clears the flag; onDestroy and the
     * static initializer also reset it to false.
     */
    public static boolean pendingRatePrompt;
    /** Set when an action opens the library after a compress or extract. */
    public static boolean needsLibraryRefresh;
    /**
     * storagePermissionRequired makes onResume finish the activity when write access is still
     * missing on API 23 and above; within this class it is only read. backPressedOnce is only ever
     * set to true here, never cleared, and paused simply mirrors onResume and onPause.
     */
    public boolean storagePermissionRequired, libraryActionComplete, paused, backPressedOnce = false;
    /**
     * Replaced on each loadInterstitialAd call, and set to null after its own dismissal or in
     * onDestroy, so callers must null-check it before asking isAdLoaded.
     */
    public InterstitialAdMediator interstitialAd;

    /**
     * Created in initialize only while the user has not rated; when it stays null, back presses go
     * straight to the double-press exit.
     */
    public RateBottomSheet rateDialog;
    public NativeAdMediator nativeAd;
    public SubscriptionPrompt subscriptionPrompt;
    /**
     * Read only when a dismissed interstitial routes source 4 or 5 to FilterFileActivity; nothing
     * in this class assigns it.
     */
    public int browserType;
    /**
     * Stays null when the native library failed to load, because initialize returns before
     * creating it; onResume therefore null-checks it.
     */
    public SupportInAppUpdate inAppUpdate;
    /**
     * Timestamp of the last native ad request, used by onResume to reload at most once every
     * 120000 ms.
     */
    public long lastNativeAdTime = 0;
    /**
     * Starts at 0, so the first showInterstitialAd call always passes the interval check because
     * the current time is far larger than any configured gap.
     */
    public long lastInterstitialTime = 0;//quảng cáo thời gian.
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, and
     * the back-press task is posted through it.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Lets the rate sheet appear at most once per activity instance, from either onBackPressed or
     * onResume.
     */
    public boolean canShowRatePrompt = true;
    public int pendingAdSource = 0; // 0: none, 2: browser, 3: archive, 4/5: filter file
    /**
     * Guards onResume against starting a second interstitial load while one is still in flight;
     * the load and failure callbacks clear it.
     */
    public boolean interstitialLoading = false;

    static {
        // The native library is loaded once when the class is first used; a failure is not thrown
        // but recorded on the App context so initialize can show an error dialog instead.
        try {
            System.loadLibrary("ralnevex_rar");
        } catch (UnsatisfiedLinkError e) {
            // initialize checks this flag and, when it is set, skips the in-app update, the
            // permission request and the intent routing.
            App.ctx().libLoadError = true;
            e.printStackTrace();
        }
        // Starts with no pending rate prompt, matching the reset done in onDestroy.
        pendingRatePrompt = false;
    }

    /**
     * Inflates the home layout and checks that every view it relies on is present before building
     * the binding. Each nesting level first stores the id it is about to look up in missingId, so
     * the first lookup that returns null leaves exactly that id for the exception message; for
     * example, if iv_file_browser is absent, missingId is R.id.iv_file_browser when the nested
     * checks fall through.
     */
    @Override
    public final ViewProvider inflateBinding() {
        // Inflated with no parent and attachToRoot false, so the caller decides where the root
        // goes; the cast assumes the layout root is a ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Id of the first required view that is missing, used in the error message
        int missingId = R.id.cl_toolbar;
        // Several views in this chain are only checked for presence and never passed on; removing
        // one from the layout still makes inflation fail here.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_toolbar) != null) {
            missingId = R.id.iv_archive_file;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_archive_file) != null) {
                missingId = R.id.iv_file_browser;
                if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_file_browser) != null) {
                    missingId = R.id.iv_file_transfer;
                    if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_file_transfer) != null) {
                        missingId = R.id.ivHistory;
                        AppCompatImageView ivHistory = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivHistory);
                        if (ivHistory != null) {
                            missingId = R.id.iv_library;
                            if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_library) != null) {
                                missingId = R.id.ivRemoveAds;
                                AppCompatImageView ivRemoveAds = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivRemoveAds);
                                if (ivRemoveAds != null) {
                                    missingId = R.id.ivSetting;
                                    AppCompatImageView ivSetting = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivSetting);
                                    if (ivSetting != null) {
                                        missingId = R.id.layout_archive_file;
                                        ConstraintLayout layoutArchiveFile = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                                R.id.layout_archive_file);
                                        if (layoutArchiveFile != null) {
                                            missingId = R.id.layout_file_browser;
                                            ConstraintLayout layoutFileBrowser = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                                    R.id.layout_file_browser);
                                            if (layoutFileBrowser != null) {
                                                missingId = R.id.layout_file_transfer;
                                                ConstraintLayout layoutFileTransfer = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                                        R.id.layout_file_transfer);
                                                if (layoutFileTransfer != null) {
                                                    missingId = R.id.layout_library;
                                                    ConstraintLayout layoutLibrary = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                                            R.id.layout_library);
                                                    if (layoutLibrary != null) {
                                                        missingId = R.id.logoApp;
                                                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.logoApp) != null) {
                                                            missingId = R.id.nativeBannerHome;
                                                            NativeAdMediatorView nativeBannerHome = (NativeAdMediatorView) ViewFinder.findChildViewById(view,
                                                                    R.id.nativeBannerHome);
                                                            if (nativeBannerHome != null) {
                                                                missingId = R.id.rv_list_details;
                                                                RecyclerView rvListDetails = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                        R.id.rv_list_details);
                                                                if (rvListDetails != null) {
                                                                    missingId = R.id.tv_archive_file;
                                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_archive_file) != null) {
                                                                        missingId = R.id.tvCategoriesTitle;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tvCategoriesTitle) != null) {
                                                                            missingId = R.id.tv_file_browserr;
                                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_file_browserr) != null) {
                                                                                missingId = R.id.tv_file_transfer;
                                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_file_transfer) != null) {
                                                                                    missingId = R.id.tv_library;
                                                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_library) != null) {
                                                                                        missingId = R.id.tvPremium;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tvPremium) != null) {
                                                                                            missingId = R.id.tvTitle;
                                                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tvTitle) != null) {
                                                                                                missingId = R.id.viewAds;
                                                                                                RelativeLayout viewAds = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                                                        R.id.viewAds);
                                                                                                if (viewAds != null) {
                                                                                                    missingId = R.id.view_line;
                                                                                                    if (ViewFinder.findChildViewById(view, R.id.view_line) != null) {
                                                                                                        missingId = R.id.viewRemoveAds;
                                                                                                        RelativeLayout viewRemoveAds = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                                                                R.id.viewRemoveAds);
                                                                                                        if (viewRemoveAds != null) {
                                                                                                            // Reached only when every lookup above succeeded;
                                                                                                            // the root ConstraintLayout is passed as both of the
                                                                                                            // first two arguments.
                                                                                                            return new HomeLayoutBinding(root, root, ivHistory, ivRemoveAds,
                                                                                                                    ivSetting, layoutArchiveFile, layoutFileBrowser, layoutFileTransfer,
                                                                                                                    layoutLibrary, nativeBannerHome, rvListDetails, viewAds, viewRemoveAds);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form, which makes the thrown
        // message point to the exact missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a new interstitial mediator for the it_home placement and starts loading it, unless
     * the user is premium. Its listener keeps interstitialLoading accurate and, on dismissal,
     * performs the navigation that showInterstitialAd postponed.
     */
    public final void loadInterstitialAd() {
        // For premium users nothing is built; interstitialLoading stays as it was and
        // interstitialAd keeps any earlier value.
        if (AdConfig.instance.premium) {
            return;
        }
        // Set before the build so that an onResume during loading does not start another one; only
        // the load and failure callbacks clear it.
        interstitialLoading = true;
        AppLovinInterstitialOptions appLovinOptions = AppLovinInterstitialOptions.create().setEnabled(true)
                .setAdUnitId("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID");
        IronSourceInterstitialOptions ironSourceOptions = IronSourceInterstitialOptions.create().setAdUnitId("it_home").setEnabled(true);
        FANInterstitialOptions fanOptions = FANInterstitialOptions.create().setEnabled(true).setAdUnitId("YOUR_FAN_INTERSTITIAL_PLACEMENT_ID");

        // A mediator that is currently showing is left alone, because its own onAdDismissed
        // callback destroys it later; destroying it here would tear down a visible ad.
        if (interstitialAd != null && !interstitialAd.isAdShowed()) {
            interstitialAd.destroy();
        }
        // Whether the network load is enabled comes from remote config entry 7, and the priority
        // order comes from the p_it_home placement key.
        interstitialAd = new InterstitialAdMediator.Builder(this).setAppLovinOptions(appLovinOptions).setIronSourceOptions(ironSourceOptions).setFANOptions(fanOptions)
                .setEnabled(RemoteConfig.get().isEnableAds(7)).setAdPlacementName("it_home")
                .setAdPriority(AdPriorities.forPlacement("p_it_home")).setListener(new InterstitialListenerAdapter(this) {
                    @Override
                    public void onAdLoaded(InterstitialAdMediator interstitialAdMediator) {
                        // Clearing the flag lets onResume decide on a reload again based only on
                        // whether an ad is loaded.
                        interstitialLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialAdMediator interstitialAdMediator, Network.Type type, String errorMessage, int errorCode) {
                        // After a failure interstitialAd keeps the failed mediator, so onResume's
                        // isAdLoaded check returns false and a fresh load starts on the next
                        // resume.
                        interstitialLoading = false;
                    }

                    @Override
                    public void onAdDismissed(InterstitialAdMediator interstitialAdMediator) {
                        // The dismissed mediator is destroyed, and dropped if it is still the
                        // current one, before routing.
                        // loadInterstitialAd at the end then builds a fresh one; if ads were
                        // removed meanwhile, that call returns early and interstitialAd stays
                        // null.
                        interstitialAdMediator.destroy();
                        // The identity check is needed because loadInterstitialAd may have
                        // replaced the field while this ad was on screen, since it skips
                        // destroying a showing ad; nulling blindly would drop the newer mediator.
                        if (interstitialAd == interstitialAdMediator) {
                            interstitialAd = null;
                        }
                        // pendingAdSource is not reset after routing; it keeps its value until the
                        // next showInterstitialAd call, and values other than 2 to 5 start
                        // nothing.
                        switch (pendingAdSource) {
                            case 2:
                                // Same destination that onClick opens directly for the browser
                                // tile when no ad is shown.
                                MainActivity.this.startActivity(new Intent(MainActivity.this, FileBrowserActivity.class));
                                break;
                            case 3:
                                // Repeats the archive tile's intent, with recent type 14 and
                                // request code 612, so both paths open the archive screen the same
                                // way.
                                Intent recentIntent = new Intent(MainActivity.this, ArchiveActivity.class);
                                recentIntent.putExtra("extra_recent_type", 14);
                                MainActivity.this.startActivityForResult(recentIntent, 612);
                                break;
                            case 4:
                            case 5:
                                // The filter screen receives browserType as it stands when the ad
                                // is dismissed, not as it was when the ad was requested.
                                Intent filterIntent = new Intent(MainActivity.this, FilterFileActivity.class);
                                filterIntent.putExtra("extra_browser_type", MainActivity.this.browserType);
                                MainActivity.this.startActivityForResult(filterIntent, 612);
                                break;
                        }
                        // Loads the next ad right away so a later tap can show one; for premium
                        // users this call returns without building anything.
                        loadInterstitialAd();
                    }
                }).build();
        interstitialAd.load();
    }

    /**
     * Returns true only when an ad was actually shown, in which case the caller must not navigate
     * because onAdDismissed will start the destination for browserType. With a configured gap of
     * 30, for example, the wait is 30 * 1000 = 30000 ms, so a tap 10 s after the last qualifying
     * tap returns false and the caller navigates directly.
     */
    public final boolean showInterstitialAd(int browserType) {
        // 1. Kiểm tra khoảng thời gian tối thiểu giữa hai lần hiển thị
        boolean passConfig = false;
        long currentTime = System.currentTimeMillis();
        // The remote config value is treated as seconds and multiplied by 1000 to compare against
        // millisecond timestamps.
        if (currentTime - lastInterstitialTime >= RemoteConfig.get().getTimeShowAds() * 1000) {
            // The timestamp is updated as soon as the gap check passes, before the premium and
            // readiness checks, so a tap that then finds no loaded ad still starts a new waiting
            // period.
            lastInterstitialTime = currentTime;
            passConfig = true;
        }

        if (!(passConfig)) {
            return false;
        }

        // 2. Kiểm tra adsRemoved
        if (AdConfig.instance.premium) {
            // The recorded destination is left unchanged here, so premium users simply navigate
            // directly through the caller.
            return false;
        }


        // 4. Lưu lại loại hành động
        pendingAdSource = browserType;

        // 5. Nếu interstitialAd đã sẵn sàng thì show
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Showing does not navigate; the destination stored in pendingAdSource is started from
            // the dismissal callback.
            interstitialAd.show();
            return true;
        }
        // 6. Nếu chưa sẵn sàng thì không show, để logic cũ xử lý fallback
        return false;
    }


    /**
     * Routes taps from the eight views registered in setListeners; the lint suppression is needed
     * because switching on R.id values requires them to be constants. Only the browser and archive
     * tiles go through the interstitial check; every other tap navigates immediately.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The remove-ads icon and its surrounding view both lead to the subscription screen.
            case R.id.ivRemoveAds:
            case R.id.viewRemoveAds:
                startActivity(new Intent(this, IapSubActivity.class));
                return;
            case R.id.ivSetting:
                startActivity(new Intent(this, SettingsActivity.class));
                return;
            case R.id.ivHistory:
                FirebaseAnalytics.getInstance(this).logEvent("HOME_CLICK_HISTORY", null);
                startActivity(new Intent(this, RecentActivity.class));
                return;
            case R.id.layout_file_browser:
                FirebaseAnalytics.getInstance(this).logEvent("HOME_CLICK_BROWSER_FILE", null);
                // A true result means an ad is on screen and the browser will open when it is
                // dismissed, so opening it here too would start it twice.
                if (showInterstitialAd(2)) {
                    return;
                }
                startActivity(new Intent(this, FileBrowserActivity.class));
                return;
            case R.id.layout_library:
                FirebaseAnalytics.getInstance(this).logEvent("HOME_CLICK_LIBRARY", null);
                startActivity(new Intent(this, LibraryActivity.class));
                return;
            case R.id.layout_archive_file:
                FirebaseAnalytics.getInstance(this).logEvent("HOME_CLICK_ARCHIEVE_FILE", null);
                // Source 3 makes the dismissal callback open the archive screen with the same
                // extra and request code used below.
                if (showInterstitialAd(3)) {
                    return;
                }
                Intent recentIntent = new Intent(this, ArchiveActivity.class);
                recentIntent.putExtra("extra_recent_type", 14);
                // Request code 612 is also used by the dismissal route; onActivityResult in this
                // class only delegates to super.
                startActivityForResult(recentIntent, 612);
                return;
            case R.id.layout_file_transfer:
                FirebaseAnalytics.getInstance(this).logEvent("HOME_CLICK_TRANSFER", null);
                startActivity(new Intent(this, TransferMangerActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * Sets up the home screen: the appearance mode, the category grid, the first ad loads and the
     * click listeners, followed by the subscription prompt counter.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Analytics analytics = Analytics.instance;
        // Night mode must be set before super.onCreate so the first inflation already uses it; the
        // stored preference defaults to 1 when absent.
        AppCompatDelegate.setDefaultNightMode(analytics.preferences.getInt("k_appearance_mode", 1));
        // binding is read only after this call.
        super.onCreate(bundle);
        instance = this;
        // Called only for its side effect on the SelectionStore singleton, which onDestroy later
        // detaches and clears.
        SelectionStore.getInstance();
        // Category items are laid out three per row.
        binding.rvListDetails.setLayoutManager(new GridLayoutManager(this, 3));
        SessionStore adapter = new SessionStore(this);
        adapter.dispatcher = new ActionDispatcher(this, 14);
        binding.rvListDetails.setAdapter(adapter);
        // Native ad, this activity's own interstitial and the shared InterstitialAdManager ad are
        // all requested at creation; onResume repeats the two interstitial loads only when they
        // are neither loaded nor loading.
        loadNativeAd();
        loadInterstitialAd();
        InterstitialAdManager.getInstance(this).load();
        setListeners();
        // The counter counts each onCreate of a non-premium user and shows the subscription prompt
        // when it reaches 3, storing 0 afterwards. Traced from 0: the first three creations store
        // 1, 2 and 3, the fourth sees 3, shows the prompt and stores 0, so the prompt appears on
        // every fourth creation, configuration recreations included.
        if (!AdConfig.instance.premium) {
            int subCount = analytics.preferences.getInt("k_count_sub", 0);
            int nextSubCount = 0;
            if (subCount >= 3) {
                subscriptionPrompt = new SubscriptionPrompt(this);
                subscriptionPrompt.show();
            } else {
                nextSubCount = subCount + 1;
            }
            analytics.preferences.edit().putInt("k_count_sub", nextSubCount).apply();
        }
    }

    /**
     * Every registered view shares this activity as its listener, so onClick must have a case for
     * each id added here or the tap falls into the empty default.
     */
    private void setListeners() {
        binding.layoutFileBrowser.setOnClickListener(this);
        binding.layoutArchiveFile.setOnClickListener(this);
        binding.layoutFileTransfer.setOnClickListener(this);
        binding.layoutLibrary.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.ivHistory.setOnClickListener(this);
        binding.ivRemoveAds.setOnClickListener(this);
        binding.viewRemoveAds.setOnClickListener(this);
    }


    /**
     * Releases the ads and shared singletons so a later home screen starts without state from this
     * one; super.onDestroy runs last, after all cleanup.
     */
    @Override
    public final void onDestroy() {
        // The listener is detached before the static instance is dropped, so an instance another
        // object still holds no longer calls back into this activity.
        SelectionStore.getInstance().listener = null;
        SelectionStore.instance = null;
        pendingRatePrompt = false;
        Analytics analytics = Analytics.instance;
        // Both stored values are reset whenever the home screen is destroyed, so they only count
        // within one home screen lifetime.
        analytics.preferences.edit().putInt("operation_counter", 0).apply();
        analytics.preferences.edit().putBoolean("k_use_feedback_status", false).apply();
        // The native mediator is destroyed but the field keeps its reference; nothing reads it
        // after this point.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Cleared before the shared manager is torn down, so code reading the static instance sees
        // no live home screen from here on.
        instance = null;
        System.gc();
        // The shared manager's ad is destroyed and both its ad field and the static instance are
        // nulled, so the next getInstance call cannot return this manager.
        InterstitialAdManager manager = InterstitialAdManager.getInstance(this);
        if (manager.ad != null) {
            manager.ad.destroy();
        }
        manager.ad = null;
        InterstitialAdManager.instance = null;
        super.onDestroy();
    }

    /**
     * Sends extras from an intent delivered to the running activity through the same routing
     * initialize applies to the launching intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Acts on the first matching flag in a fixed order: open archive, notification push, library
     * after compress, library after extract, file browser, compress config, extract config. For
     * example, an intent carrying both open_archive_file and open_library_compress only opens the
     * archive screen. A null intent changes nothing, not even libraryActionComplete.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean openLibraryCompress = intent.getBooleanExtra("open_library_compress", false);
        boolean openLibraryExtract = intent.getBooleanExtra("open_library_extract", false);
        boolean openBrowserFile = intent.getBooleanExtra("open_file_browser", false);
        boolean openArchiveFile = intent.getBooleanExtra("open_archive_file", false);
        boolean openConfigCompress = intent.getBooleanExtra("open_config_compress", false);
        boolean openConfigExtract = intent.getBooleanExtra("open_config_extract", false);
        // Read before any branch, so even intents routed elsewhere overwrite the previous value.
        this.libraryActionComplete = intent.getBooleanExtra("extra_library_action_complete", false);
        if (openArchiveFile) {
            // Unlike the archive tile, this launch passes no recent type extra and uses no request
            // code.
            startActivity(new Intent(this, ArchiveActivity.class));
            return;
        }
        // A tap on the push notification only removes notification 1616 and opens nothing else;
        // the try block keeps a failure of the notification service from breaking intent handling.
        if (intent.getBooleanExtra("firebase_message_notify_push", false)) {
                try {
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.cancel(1616);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return;
        }
        if (openLibraryCompress) {
            this.libraryActionComplete = true;
            // The library screen is told that an action finished; the extract variant below
            // additionally passes extra_library_tab as true.
            startActivity(new Intent(this, LibraryActivity.class).putExtra("extra_library_action_complete", true));
            return;
        }
        if (openLibraryExtract) {
            this.libraryActionComplete = true;
            startActivity(new Intent(this, LibraryActivity.class).putExtra("extra_library_tab", true)
                    .putExtra("extra_library_action_complete", true));
            return;
        }
        if (openBrowserFile) {
            startActivity(new Intent(this, FileBrowserActivity.class));
        } else if (openConfigCompress) {
            // The compress and extract config flags only differ in the action code, 14 for
            // compress and 13 for extract.
            new FileActionHandler(this).performAction(14);
        } else if (openConfigExtract) {
            new FileActionHandler(this).performAction(13);
        } else {
            if (this.libraryActionComplete) {
                intent.getBooleanExtra("extra_library_tab", false);
                this.libraryActionComplete = true;
            }
        }
    }


    /**
     * Despite its name, this reports whether the subscription prompt's dialog is visible; onResume
     * uses it so the rate sheet does not open on top of that prompt.
     */
    public final boolean isRateDialogShowing() {
        return subscriptionPrompt != null && subscriptionPrompt.dialog != null && subscriptionPrompt.dialog.isShowing();
    }

    /**
     * Back first shows the rate sheet once if one exists; after that, the first press shows a
     * toast and posts a task for 2000 ms later, and a press while backPressedOnce is set finishes
     * the activity.
     */
    @Override
    public final void onBackPressed() {
        if (canShowRatePrompt && rateDialog != null) {
            rateDialog.show(getSupportFragmentManager(), "bottom_rate_dialog");
            canShowRatePrompt = false;
            return;
        }
        if (this.backPressedOnce) {
            finish();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, R.string.all_back_again_exit, Toast.LENGTH_SHORT).show();
        // Task code 13 is posted on the activity's handler; within this class backPressedOnce is
        // only set, so any reset of it depends on that task.
        this.uiHandler.postDelayed(new EventDispatchTask(this, 13), 2000L);
    }

    /**
     * Restores ad loading and checks state that may have changed while away: the storage
     * permission, premium status, a downloaded in-app update and a pending rate prompt.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The IronSource SDK's resume and pause hooks are called in pairs from onResume and
        // onPause.
        IronSource.onResume(this);
        paused = false;
        // A new interstitial load starts only when none is in flight and no loaded ad is ready, so
        // returning from another screen does not discard a loaded ad.
        if (!interstitialLoading && (interstitialAd == null || !interstitialAd.isAdLoaded())) {
            loadInterstitialAd();
        }

        InterstitialAdManager manager = InterstitialAdManager.getInstance(this);
        // The shared manager follows the same rule using its own ad and loading flag.
        if ((manager.ad == null || !manager.ad.isAdLoaded()) && !manager.loading) {
            manager.load();
        }
        if (this.storagePermissionRequired && (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // When storagePermissionRequired is set and write access was revoked, the activity
            // closes before any ad or prompt work.
            finish();
        } else {
            long nativeDelta = System.currentTimeMillis() - lastNativeAdTime;
            // With the last request 90000 ms ago nothing happens, and at 130000 ms a new native ad
            // loads; a negative difference, such as after the clock moves back, also forces a
            // reload.
            if (nativeDelta < 0 || nativeDelta >= 120000) {
                loadNativeAd();
            }
            // Covers a premium purchase made on another screen by hiding the ad container and both
            // remove-ads entry points on return.
            if (AdConfig.instance.premium) {
                binding.viewAds.setVisibility(View.GONE);
                binding.ivRemoveAds.setVisibility(View.GONE);
                binding.viewRemoveAds.setVisibility(View.GONE);
            }
            if (inAppUpdate != null) {
                inAppUpdate.checkUpdateDownLoaded();
            }
            // Hiển thị rate dialog nếu đang ở pending state
            if (pendingRatePrompt && canShowRatePrompt) {
                pendingRatePrompt = false; // Reset ngay
                // The pending flag is cleared above even when the sheet is not shown here, so a
                // request that meets an open subscription prompt is dropped rather than retried.
                if (rateDialog != null && !isRateDialogShowing()) {
                    rateDialog.show(getSupportFragmentManager(), "bottom_rate_dialog");
                    canShowRatePrompt = false;
                }
            }
        }
    }

    /**
     * paused is set after super.onPause and the SDK hook.
     */
    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
        paused = true;
    }

    /**
     * Rebuilds the home native ad, replacing any previous one; premium users only have the ad
     * container hidden, and nativeAd is left as it was.
     */
    public final void loadNativeAd() {
        if (AdConfig.instance.premium) {
            binding.viewAds.setVisibility(View.GONE);
            return;
        }
        // Recorded when the request starts, not when it loads, so onResume's 120000 ms throttle
        // counts from the last attempt, successful or not.
        lastNativeAdTime = System.currentTimeMillis();
        // AppLovin Ad
        // Native Ad
        AppLovinNativeOptions appLovinOptions = AppLovinNativeOptions.create()
                .setAdUnitId("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID").setEnabled(true);
        FANNativeOptions fanOptions = FANNativeOptions.create().setEnabled(true).setAdUnitId("YOUR_FAN_NATIVE_PLACEMENT_ID").setHasMediaView(true);
        // Remote config entry 3 decides whether this placement loads, and the ad renders into the
        // nativeBannerHome view with the INFEED_6 template.
        NativeAdMediator.Builder builder = new NativeAdMediator.Builder(this)
                .setEnabled(RemoteConfig.get().isEnableAds(3))
                .setAppLovinOptions(appLovinOptions)
                .setFANOptions(fanOptions)
                .setAdPlacementName("nt_home")
                .setAdView(binding.nativeBannerHome)
                .setAdPriority(AdPriorities.forPlacement("p_nt_home"))
                .setNativeTemplate(NativeTemplate.INFEED_6)
                .setListener(new NativeAdMediatorListenerImpl() {
                    @Override
                    public void onAdClicked(NativeAdMediator nativeAdMediator) {
                        // A click rebuilds the ad, which also resets lastNativeAdTime and replaces
                        // the clicked ad with a new one.
                        MainActivity.this.loadNativeAd();
                    }
                });
        NativeAdViewOptions<?> adViewOptions = NativeAdViewOptions.create();
        // Options for the whole ad view: corner radius 10, clipped to its outline, matching its
        // parent, with elevation 2.
        ViewOptions submitOptions = new ViewOptions<>();
        submitOptions.radius = 10;
        submitOptions.clipToOutline = true;
        submitOptions.matchParent = true;
        submitOptions.elevation = 2;

        NativeAdViewOptions options = adViewOptions.setAdViewOptions(submitOptions);
        // The icon gets a larger corner radius of 20 and is also clipped to its outline.
        ViewOptions iconOptions = new ViewOptions<>();
        iconOptions.radius = 20;
        iconOptions.clipToOutline = true;

        builder.setNativeTemplateOptions(options.setIconOptions(iconOptions));
        // The previous mediator is destroyed before the field is overwritten, so only one native
        // ad stays bound to the view.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = builder.build();
        nativeAd.load();
    }

    /**
     * Runs the setup that depends on the library load and storage access: the rate sheet, the
     * library error dialog, the in-app update, the permission check and routing of the launching
     * intent.
     */
    @Override
    public final void initialize() {
        // The rate sheet exists only for users who have not yet rated; onBackPressed and onResume
        // null-check it.
        if (!Analytics.instance.preferences.getBoolean("k_is_rated", false)) {
            rateDialog = new RateBottomSheet();
        }
        // On a library load failure the error dialog is shown and everything below is skipped,
        // including handling of the launching intent.
        if (App.ctx().libLoadError) {
            MessageBox.show(this, 0, StringResources.getString(R.string.error_title), StringResources.getString(R.string.error_rarlib_load), 43);
            return;
        }
        // The update helper is attached to the binding's home container view and configured before
        // any listener is added.
        inAppUpdate = new SupportInAppUpdate(this, binding.clHomeContainer);
        inAppUpdate.configInAppUpdate();

        // Below API 23 storage access comes with installation, so the success listener is added
        // directly; on newer versions it is added only when write access is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            inAppUpdate.addOnSuccessListener(new ActionDispatcher2(this, 14));
        } else {
            // Request code 1990 links this request to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, storagePermissions, 1990);
        }
        // Intent routing runs even while the permission dialog is still pending.
        handleIntent(getIntent());
    }

    /**
     * Handles only request 1990. Granted write access returns immediately; write access denied
     * without a rationale marks the user as having chosen never to be asked again. If that mark is
     * set, now or earlier, a dialog offers to open the app settings; otherwise the activity
     * finishes. For example, a plain denial still shows a rationale, so the loop records nothing
     * and the activity closes.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1990) {
            Analytics analytics = Analytics.instance;
            for (String permission : permissions) {
                // A rationale is not shown both for granted permissions and for ones denied
                // permanently, so the grant check below tells those two cases apart.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            return;
                        }
                    } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Stored permanently, so any later denial also leads to the settings
                        // dialog instead of finishing.
                        analytics.preferences.edit().putBoolean("k_is_dont_show_again", true).apply();
                    }
                }
            }
            if (analytics.preferences.getBoolean("k_is_dont_show_again", false)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText(R.string.title_permission);
                confirmDialog.setMessageText(R.string.description_read_external_storage);
                confirmDialog.setNegativeButtonText(R.string.cancel);
                confirmDialog.setPositiveButtonText(R.string.go_setting);
                // The settings listener is built with both the activity and the dialog, which is
                // shown with cancel and go-to-settings buttons.
                confirmDialog.listener = new AppSettingsDialogListener(this, confirmDialog);
                confirmDialog.show();
            } else {
                finish();
            }
        }
    }


    /**
     * Only delegates to super, so results of request 612 are not inspected in this class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
