package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Bundle;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;
import com.ralnevex.rar.BackgroundAPI;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

/**
 * Runs one deferred call chosen by taskType. payload and argument are cast to the types that case
 * expects, so a mismatched pair throws ClassCastException inside run().
 */
public final class DispatchRunnable implements Runnable
{
    public final Object argument;
    public final Object payload;
    // selects which deferred call run() performs with payload and argument
    public final int taskType;

    public DispatchRunnable(final Object payload, final Object argument, final int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            // Any taskType not in 0 to 12 lands here. payload is treated as a StarRateView, and
            // targetIndex advances only after animateStars returns.
            default: {
                final StarRateView starRateView = (StarRateView)this.payload;
                final List list = (List)this.argument;
                starRateView.animateStars(list);
                ++starRateView.targetIndex;
                return;
            }
            case 12: {
                BackgroundAPI.ooOoooo((BackgroundAPI)this.payload, (String)this.argument);
                return;
            }
            case 11: {
                ImageDownload.ooOOooo((ImageDownload)this.payload, (TaskCompletionSource)this.argument);
                return;
            }
            case 10: {
                FirebaseMessaging.OooOooo((FirebaseMessaging)this.payload, (TaskCompletionSource)this.argument);
                return;
            }
            case 9: {
                SphericalGLSurfaceView.ooooooo((SphericalGLSurfaceView)this.payload, (SurfaceTexture)this.argument);
                return;
            }
            case 8: {
                VideoRendererEventListener.EventDispatcher.oOooooo((VideoRendererEventListener.EventDispatcher)this.payload,
                        (Exception)this.argument);
                return;
            }
            case 7: {
                VideoRendererEventListener.EventDispatcher.OOOoooo((VideoRendererEventListener.EventDispatcher)this.payload,
                        (VideoSize)this.argument);
                return;
            }
            case 6: {
                VideoRendererEventListener.EventDispatcher.ooooooo((VideoRendererEventListener.EventDispatcher)this.payload,
                        (DecoderCounters)this.argument);
                return;
            }
            case 5: {
                DrmSessionEventListener.EventDispatcher.OOooooo((DrmSessionEventListener.EventDispatcher)this.payload,
                        (DrmSessionEventListener)this.argument);
                return;
            }
            case 4: {
                AudioRendererEventListener.EventDispatcher.OOooooo((AudioRendererEventListener.EventDispatcher)this.payload,
                        (Exception)this.argument);
                return;
            }
            case 3: {
                AudioRendererEventListener.EventDispatcher.Ooooooo((AudioRendererEventListener.EventDispatcher)this.payload,
                        (DecoderCounters)this.argument);
                return;
            }
            case 2: {
                final String eventName = (String)this.payload;
                final Bundle bundle = (Bundle)this.argument;
                // Skips the call while CrashShield tracks EventReporter. Any Throwable is
                // reported, not rethrown, so run() returns normally.
                if (CrashShield.isTracked(EventReporter.class)) {
                    return;
                }
                try {
                    CommonUtils2.requireNonNullParam(eventName, "$eventName");
                    CommonUtils2.requireNonNullParam(bundle, "$parameters");
                    final AppContext instance = AppContext.instance;
                    // A new c6 built on the application context is made for each event.
                    new c6(AppContext.getApplicationContext(), null).logEvent(eventName, bundle);
                }
                catch (final Throwable e) {
                    CrashShield.reportCrash(e, EventReporter.class);
                }
                return;
            }
            case 1: {
                final AppIdentifier appIdentifier = (AppIdentifier)this.payload;
                final LoggedEvent event = (LoggedEvent)this.argument;
                final ErrorLogger instance2 = ErrorLogger.instance;
                if (CrashShield.isTracked(ErrorLogger.class)) {
                    return;
                }
                try {
                    CommonUtils2.requireNonNullParam(appIdentifier, "$accessTokenAppId");
                    CommonUtils2.requireNonNullParam(event, "$appEvent");
                    final EventStore lock = ErrorLogger.store;
                    final EventStore store = lock;
                    // Handler lookup and handling happen under the store's lock. If there is no
                    // handler for appIdentifier, the event is dropped with no error.
                    synchronized (lock) {
                        final EventHandler handler = store.getHandler(appIdentifier);
                        if (handler != null) {
                            handler.handle(event);
                        }
                    }
                    final FlushSettings.Mode flushBehavior = c6.settings.getFlushMode();
                    final FlushSettings.Mode explicitOnly = FlushSettings.Mode.EXPLICIT_ONLY;
                    // Flushes at once only above 100 stored entries and when the mode is not
                    // EXPLICIT_ONLY. At exactly 100 it waits.
                    if (flushBehavior != explicitOnly && ErrorLogger.store.size() > 100) {
                        ErrorLogger.flush(EventParams.EVENT_THRESHOLD);
                    }
                    else if (ErrorLogger.scheduledFuture == null) {
                        ErrorLogger.scheduledFuture = ErrorLogger.scheduler.schedule(ErrorLogger.flushRunnable, 15L, TimeUnit.SECONDS);
                    }
                }
                catch (final Throwable e) {
                    CrashShield.reportCrash(e, ErrorLogger.class);
                }
                return;
            }
            case 0: {
                final ResultCallbacks.Callback callback = (ResultCallbacks.Callback)this.payload;
                final CallbackRunner owner = (CallbackRunner)this.argument;
                // owner is only checked for null and is not used afterwards.
                CommonUtils2.requireNonNullParam(callback, "$callback");
                CommonUtils2.requireNonNullParam(owner, "this$0");
                ((ResultCallbacks.SimpleCallback)callback).onDone();
                return;
            }
        }
    }
}
