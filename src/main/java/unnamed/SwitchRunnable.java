package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

/**
 * Runs one of six unrelated actions chosen by kind. Each kind casts first, second and third to
 * different types, so the constructor arguments must be given in the order that kind expects.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    public SwitchRunnable(Object firstArg, Object secondArg, Object thirdArg, int i) {
        this.kind = i;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    @Override
    public final void run() {
        CustomTabLoginMethodHandler handler;
        LoginClient.Request request;
        Bundle values;
        int i = this.kind;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        // Kinds 0 to 4 have their own branch; every other value falls to the default branch.
        switch (i) {
            case 0:
                Context context = (Context) firstArg;
                String sharedPrefGroupName = (String) secondArg;
                String applicationId = (String) thirdArg;
                // The whole install ping is skipped while CrashShield.isTracked reports true for
                // OnDeviceProcessing.
                if (CrashShield.isTracked(OnDeviceProcessing.class)) {
                    return;
                }
                try {
                    CommonUtils2.requireNonNullParam(context, "$context");
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefGroupName, 0);
                    // The key is built from applicationId, so each application id keeps its own
                    // timestamp in this preferences file.
                    String concat = CommonUtils2.concatStrings(applicationId, "pingForOnDevice");
                    // A missing key reads as 0, so the install event goes out only while no
                    // timestamp is stored for this id.
                    if (sharedPreferences.getLong(concat, 0L) == 0) {
                        RemoteEventSender sender = RemoteEventSender.INSTANCE;
                        if (!CrashShield.isTracked(RemoteEventSender.class)) {
                            try {
                                CommonUtils2.requireNonNullParam(applicationId, "applicationId");
                                sender.sendEvents(RemoteEventSender.EventType.MOBILE_APP_INSTALL, applicationId, EmptyValues.INSTANCE);
                            } catch (Throwable e) {
                                CrashShield.reportCrash(e, RemoteEventSender.class);
                            }
                        }
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putLong(concat, System.currentTimeMillis());
                        // apply() writes to disk in the background and does not wait for the
                        // result.
                        edit.apply();
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    CrashShield.reportCrash(e, OnDeviceProcessing.class);
                    return;
                }
            case 1:
                handler = (CustomTabLoginMethodHandler) firstArg;
                request = (LoginClient.Request) secondArg;
                values = (Bundle) thirdArg;
                // These checks run outside the try, so a failure here is not handled by the
                // FacebookException catch.
                CommonUtils2.requireNonNullParam(handler, "this$0");
                CommonUtils2.requireNonNullParam(request, "$request");
                CommonUtils2.requireNonNullParam(values, "$values");
                try {
                    // On success OoOOooo gets the values and a null exception. On a
                    // FacebookException it gets null values and the exception.
                    handler.oooOooo(request, values);
                    handler.OoOOooo(request, values, null);
                    return;
                } catch (FacebookException ex) {
                    handler.OoOOooo(request, null, ex);
                    return;
                }
            case 2:
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) firstArg;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) secondArg;
                Exception exception = (Exception) thirdArg;
                // Forwards the dispatcher, listener and exception to the static helper.
                DrmSessionEventListener.EventDispatcher.ooOoooo(drmDispatcher, drmSessionEventListener, exception);
                return;
            case 3:
                MediaSourceEventListener.EventDispatcher mediaDispatcher = (MediaSourceEventListener.EventDispatcher) firstArg;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) secondArg;
                MediaLoadData mediaLoadData = (MediaLoadData) thirdArg;
                // Forwards the dispatcher, listener and load data to the static helper.
                MediaSourceEventListener.EventDispatcher.OOooooo(mediaDispatcher, mediaSourceEventListener, mediaLoadData);
                return;
            case 4:
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) firstArg;
                Format format = (Format) secondArg;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) thirdArg;
                // Forwards the dispatcher, format and reuse evaluation to the static helper.
                VideoRendererEventListener.EventDispatcher.oooOooo(videoDispatcher, format, decoderReuseEvaluation);
                return;
            default:
                ConfigGetParameterHandler.ooooooo((BiConsumer) firstArg, (String) secondArg, (ConfigContainer) thirdArg);
                return;
        }
    }
}
