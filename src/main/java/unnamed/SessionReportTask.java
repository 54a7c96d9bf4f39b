/*
 * One callback object used in two unrelated roles, chosen by which constructor built it. When
 * built from an uploader, events, a transport context and a time, it is a synchronization-guard
 * critical section whose execute passes those four values to an Uploader helper. When built from
 * two strings, a time and static session data, it is a deferred handler whose handle passes them
 * and the provider to a Crashlytics proxy helper. Each object must only be used in its own role,
 * since the shared Object fields are cast to that role's types.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class SessionReportTask implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    public final Object owner;
    public final Object payload;
    public final Object context;
    public final long timestamp;

    public SessionReportTask(Uploader uploader, Iterable persistedEvents, TransportContext transportContext, long j) {
        this.owner = uploader;
        this.payload = persistedEvents;
        this.context = transportContext;
        this.timestamp = j;
    }

    public SessionReportTask(String str, String str2, long j, StaticSessionData staticSessionData) {
        this.owner = str;
        this.payload = str2;
        this.timestamp = j;
        this.context = staticSessionData;
    }

    @Override
    public final Object execute() {
        return Uploader.ooOoooo((Uploader)this.owner, (Iterable)this.payload, (TransportContext)this.context, this.timestamp);
    }
    
    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.Ooooooo((String)this.owner, (String)this.payload, this.timestamp, (StaticSessionData)this.context, provider);
    }
}
