/*
 * Event object for a ListenerSet. It forwards one of three analytics callbacks to each listener,
 * chosen by eventType, and passes the stored event time along.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/** Player events invoker. */
public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker(final AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        // Types 0 and 1 each select their own static handler on AnalyticsCollector. Any other
        // value, negative ones included, falls to the default handler.
        switch (eventType) {
            case 0:
                AnalyticsCollector.OOOoOoo(eventTime, (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.oooOooo(eventTime, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.oOOOooo(eventTime, (AnalyticsListener) listener);

        }
    }
}
