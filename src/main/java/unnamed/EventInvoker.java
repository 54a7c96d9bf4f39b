/*
 * Wraps an analytics event time and a type code as a ListenerSet event. Each registered
 * AnalyticsListener then receives the event through one of two AnalyticsCollector methods.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventInvoker implements ListenerSet.Event {
  public final int eventType;
  public final AnalyticsListener.EventTime eventTime;

  public EventInvoker(AnalyticsListener.EventTime eventInfo, int eventFlag) {
    this.eventType = eventFlag;
    this.eventTime = eventInfo;
  }

  @Override
  public final void invoke(Object listener) {
    // Only type 0 takes the first method; every other code, negatives included, takes the second.
    switch (this.eventType) {
      case 0:
        AnalyticsCollector.ooooOOo(this.eventTime, (AnalyticsListener) listener);
        return;
      default:
        AnalyticsCollector.OOOOooo(this.eventTime, (AnalyticsListener) listener);
        return;
    }
  }
}
