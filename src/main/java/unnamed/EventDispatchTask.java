package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.GraphRequest;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryListFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarSeekBarListener;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Runnable that performs one of several deferred actions on its target, selected by {@link #type}.
 */
public final class EventDispatchTask implements Runnable {

    /**
     * Chooses the branch run() takes. Values 0 to 16 each have a case, and any other value falls
     * to the default branch, which casts target to SmartFilePickerView.
     */
    public final int type;

    /**
     * The cast applied to target depends on type. A type paired with the wrong target class throws
     * ClassCastException only when run() executes.
     */
    public final Object target;

    public EventDispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Locks the tracker first and its nested table tracker second. Taking the same two locks in
     * the opposite order elsewhere could deadlock.
     */
    private final void resetTrackerState() {
        androidx.room.b tracker = (androidx.room.b) this.target;
        synchronized (tracker) {
            tracker.OoOoooo = false;
            androidx.room.b.a tableTracker = tracker.OOOoooo;
            synchronized (tableTracker) {
                // Both writes happen while the inner lock is held, so code that synchronizes on
                // that object sees them together.
                Arrays.fill(tableTracker.Ooooooo, false);
                tableTracker.OOooooo = true;
            }
        }
    }

    @Override
    public final void run() {
        // Only case 3 reads this. It starts true and becomes false when the response is missing or
        // lacks the flag.
        boolean indexingEnabled = true;
        switch (this.type) {
            case 0:
                androidx.emoji2.text.d.a loader = (androidx.emoji2.text.d.a) this.target;
                synchronized (loader.OOooooo) {
                    // With no callback registered there is no receiver for the result, so the font
                    // load is skipped entirely.
                    if (loader.OOOoooo == null) {
                        return;
                    }
                }
                try {
                    ThumbnailRequest thumbnailRequest = loader.OOooooo();
                    int resultCode = thumbnailRequest.cornerRadius;
                    if (resultCode == 2) {
                        synchronized (loader.OOooooo) {
                        }
                    }
                    // Any nonzero code aborts the load. The exception is caught below and
                    // delivered to the callback's failure method.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.f metadataRepo;
                    try {
                        int traceLevel = TraceSupport.level;
                        // This section and the nested one below are each ended exactly once on
                        // every path, so the trace stack stays balanced on success and on failure.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.d.ooooooo fontHelper = loader.oOooooo;
                        Context fontContext = loader.ooooooo;
                        Objects.requireNonNull(fontHelper);
                        ThumbnailRequest[] fontInfos = {thumbnailRequest};
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(fontContext, fontInfos, 0);
                        ByteBuffer buffer = FontFileUtils.mapFile(loader.ooooooo, thumbnailRequest.uri);
                        // A missing mapped buffer or a missing typeface both fail the load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.f(typeface, MetadataReader.read(buffer));
                        } catch (Throwable th) {
                            int innerLevel = TraceSupport.level;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th2) {
                        int outerLevel = TraceSupport.level;
                        Trace.endSection();
                        throw th2;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock. If it became null while loading,
                    // the result is dropped.
                    synchronized (loader.OOooooo) {
                        androidx.emoji2.text.a.g loaderCallback = loader.OOOoooo;
                        if (loaderCallback != null) {
                            loaderCallback.Ooooooo(metadataRepo);
                        }
                    }
                    loader.Ooooooo();
                } catch (Throwable th3) {
                    synchronized (loader.OOooooo) {
                        androidx.emoji2.text.a.g loaderCallback = loader.OOOoooo;
                        if (loaderCallback != null) {
                            loaderCallback.ooooooo(th3);
                        }
                    }
                    loader.Ooooooo();
                }
                return;
            case 1:
                resetTrackerState();
                return;
            case 2:
                ResultNotifier.Callback resultCallback = ((ListenerHolder) this.target).callback;
                Collections.emptyList();
                resultCallback.onResult();
                return;
            case 3:
                String appId = (String) this.target;
                AppIndexingManager indexingManager = AppIndexingManager.INSTANCE;
                // The whole request is skipped while CrashShield tracks this class. Any throwable
                // inside is handed to CrashShield instead of propagating.
                if (!CrashShield.isTracked(AppIndexingManager.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        AppContext appContext = AppContext.INSTANCE;
                        Context applicationContext = AppContext.getContext();
                        AttributionIds attributionIds = AttributionIds.Companion.fromContext(applicationContext);
                        // Positions are fixed: model, identifier or "", "0", emulator flag "1" or
                        // "0", then language_country such as "en_US".
                        JSONArray jSONArray = new JSONArray();
                        String model = Build.MODEL;
                        // An empty string keeps the array positions stable when the model is
                        // unavailable.
                        if (model == null) {
                            model = "";
                        }
                        jSONArray.put(model);
                        jSONArray.put((attributionIds == null ? null : attributionIds.getIdentifier()) != null ? attributionIds.getIdentifier() : "");
                        jSONArray.put("0");
                        jSONArray.put(CommonUtils.isEmulator() ? "1" : "0");
                        Locale currentLocale = Strings.getCurrentLocale();
                        jSONArray.put(currentLocale.getLanguage() + '_' + currentLocale.getCountry());
                        String extInfo = jSONArray.toString();
                        CommonUtils2.requireNonNullMessage(extInfo, "extInfoArray.toString()");
                        bundle.putString("device_session_id", AppIndexingManager.getDeviceSessionId());
                        bundle.putString("extinfo", extInfo);
                        GraphRequest.b requestFactory = GraphRequest.OooOooo;
                        // Locale.US keeps the format locale-independent. For example, appId "123"
                        // gives "123/app_indexing_session".
                        String path = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1));
                        CommonUtils2.requireNonNullMessage(path, "java.lang.String.format(locale, format, *args)");
                        JSONObject jSONObject = requestFactory.OooOooo(path, bundle, null).oOooooo().Ooooooo;
                        AtomicBoolean atomicBoolean = AppIndexingManager.appIndexingEnabled;
                        // A null response or an absent flag counts as disabled.
                        if (jSONObject == null || !jSONObject.optBoolean("is_app_indexing_enabled", false)) {
                            indexingEnabled = false;
                        }
                        atomicBoolean.set(indexingEnabled);
                        // When disabled, the device session id is cleared. When enabled, the view
                        // indexer is scheduled only if one exists.
                        if (!atomicBoolean.get()) {
                            AppIndexingManager.deviceSessionId = null;
                        } else {
                            ViewIndexer viewIndexer = AppIndexingManager.viewIndexer;
                            if (viewIndexer != null) {
                                viewIndexer.schedule();
                            }
                        }
                        AppIndexingManager.checkingSession = false;
                        return;
                    } catch (Throwable th4) {
                        CrashShield.reportCrash(th4, AppIndexingManager.class);
                        return;
                    }
                }
                return;
            case 4:
                BackgroundTasks.Task task = (BackgroundTasks.Task) this.target;
                BackgroundTasks backgroundTasks = BackgroundTasks.INSTANCE;
                task.execute();
                return;
            case 5:
                WorkInitializer.Ooooooo((WorkInitializer) this.target);
                return;
            case 6:
                ((MediaCodec) this.target).start();
                return;
            case 7:
                DashMediaSource.ooooooo((DashMediaSource) this.target);
                return;
            case 8:
                SsMediaSource.ooooooo((SsMediaSource) this.target);
                return;
            case 9:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.binding.animatedView.setVisibility(0);
                ViewAnimation animation = AnimationFactory.animate(splashActivity.binding.animatedView);
                animation.prepare();
                // The view is made visible first, then animated over 4000 ms.
                animation.settings.duration = 4000L;
                animation.start();
                return;
            case 10:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // 0 is View.VISIBLE. Focus is cleared and the keyboard hidden only while the input
                // field is shown.
                if (((AppCompatEditText) confirmDialog.binding.inputField).getVisibility() == 0) {
                    ((AppCompatEditText) confirmDialog.binding.inputField).clearFocus();
                    KeyboardUtils.hideKeyboard(confirmDialog.context);
                }
                return;
            case 11:
                FileBrowser.FileWatcher fileWatcher = (FileBrowser.FileWatcher) this.target;
                int eventMask = FileBrowser.FileWatcher.EVENT_MASK;
                Objects.requireNonNull(fileWatcher);
                try {
                    FileBrowser fileBrowser = fileWatcher.fileBrowser;
                    // Nothing happens until a list has been loaded and canNavigateUp() is false.
                    if (fileBrowser.fileList != null && !fileBrowser.canNavigateUp()) {
                        long elapsed = System.currentTimeMillis() - fileBrowser.lastLoadTime;
                        // Reloads at most once every 5 seconds; later changes are deferred.
                        if (elapsed < 5000L && elapsed > 0L) {
                            fileBrowser.fileWatcher.stopWatching();
                            // For example, 1200 ms after the last load, watching stops and a task
                            // is posted to run after 3800 ms. An elapsed time of 0 or less, or
                            // 5000 or more, reloads at once.
                            fileWatcher.fileBrowser.uiHandler.postDelayed(new DispatchRunnable2(fileWatcher, 13), 5000L - elapsed);
                            return;
                        }
                        fileWatcher.fileBrowser.onReload();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                ArchiveBrowserFragment archiveBrowserFragment = (ArchiveBrowserFragment) this.target;
                Objects.requireNonNull(archiveBrowserFragment);
                try {
                    try {
                        // Every existing decoration is removed first, so repeated runs do not
                        // stack bottom padding.
                        while (archiveBrowserFragment.recyclerView.getItemDecorationCount() > 0) {
                            archiveBrowserFragment.recyclerView.removeItemDecorationAt(0);
                        }
                    } catch (Exception removeError) {
                        removeError.printStackTrace();
                    }
                    if (archiveBrowserFragment.itemDecoration == null) {
                        // The spacing is computed once as picker height plus 8, for example 120
                        // gives 128. The quarter-screen fallback applies only if that sum is still
                        // 0.
                        if (archiveBrowserFragment.bottomSpace == 0) {
                            archiveBrowserFragment.bottomSpace = archiveBrowserFragment.binding.filePicker.getHeight() + 8;
                        }
                        if (archiveBrowserFragment.bottomSpace == 0) {
                            archiveBrowserFragment.bottomSpace = DisplayUtils2.getScreenHeight(archiveBrowserFragment.activity) / 4;
                        }
                        // The decoration is cached and reused on later runs, so the spacing is
                        // fixed at first creation.
                        archiveBrowserFragment.itemDecoration = new ItemDecoration(0, 0, archiveBrowserFragment.bottomSpace);
                    }
                    archiveBrowserFragment.recyclerView.addItemDecoration(archiveBrowserFragment.itemDecoration);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 13:
                ((MainActivity) this.target).backPressedOnce = false;
                return;
            case 14:
                ArchiveActivity archiveActivity = (ArchiveActivity) this.target;
                int defaultCode = ArchiveActivity.DEFAULT_CODE;
                Objects.requireNonNull(archiveActivity);
                try {
                    try {
                        while (((RecyclerView) archiveActivity.binding.recyclerView).getItemDecorationCount() > 0) {
                            ((RecyclerView) archiveActivity.binding.recyclerView).removeItemDecorationAt(0);
                        }
                    } catch (Exception removeError) {
                        removeError.printStackTrace();
                    }
                    if (archiveActivity.helper == null) {
                        // Same scheme as case 12: picker height plus 8, with the quarter-screen
                        // fallback only when the result is 0. The decoration is created once and
                        // then reused.
                        if (archiveActivity.sortType == 0) {
                            archiveActivity.sortType = ((SmartFilePickerView) archiveActivity.binding.filePicker).getHeight() + 8;
                        }
                        if (archiveActivity.sortType == 0) {
                            archiveActivity.sortType = DisplayUtils2.getScreenHeight(archiveActivity) / 4;
                        }
                        archiveActivity.helper = new ItemDecoration(0, 0, archiveActivity.sortType);
                    }
                    ((RecyclerView) archiveActivity.binding.recyclerView).addItemDecoration(archiveActivity.helper);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 15:
                LibraryActivity libraryActivity = (LibraryActivity) this.target;
                LibraryListFragment libraryListFragment = libraryActivity.extractedFragment;
                if (libraryListFragment != null) {
                    libraryListFragment.updateActionButton();
                }
                Presenter presenter = libraryActivity.presenter;
                if (presenter != null) {
                    ((LibraryPresenter) presenter).viewPager.setCurrentItem(1);
                }
                return;
            case 16:
                StarRateView starRateView = ((StarSeekBarListener) this.target).rateView;
                StarRateView.OnRateListener onRateListener = starRateView.listener;
                if (onRateListener == null) {
                    return;
                }
                ((RateCallback) onRateListener).setRating(starRateView.progress + 1);
                return;
            default:
                SmartFilePickerView smartFilePickerView = (SmartFilePickerView) this.target;
                // A hidden action panel is set to GONE (8). Otherwise it is made VISIBLE and
                // expanded. The browser panel is anchored in both cases.
                if (((SlidingUpPanelLayout) smartFilePickerView.binding.actionPanel).getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.actionPanel).setVisibility(8);
                } else {
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.actionPanel).setVisibility(0);
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.actionPanel).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                ((SlidingUpPanelLayout) smartFilePickerView.binding.browserPanel).setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                return;
        }
    }
}
