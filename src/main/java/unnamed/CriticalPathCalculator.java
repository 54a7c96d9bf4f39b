/*
 * Computes extreme time offsets over a graph of events. Each event belongs to an activity with a
 * start event and an end event. longestPath walks forward and keeps the largest offset it reaches;
 * shortestPath walks backward and keeps the smallest. Both add each child's duration when crossing
 * to another activity. Both also jump between an activity's start and end events using its
 * duration(). The walk stops at a DummyActivity.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {

    public Activity2 activity = null;
    public ArrayList<Activity2> activities = new ArrayList<>();


    public CriticalPathCalculator(Activity2 currentActivity) {
        activity = currentActivity;

    }

    // Largest offset reachable from the given event, walking forward across activities.
    public final long longestPath(Event event, long total) {
        Activity2 a = event.activity;

        // Reaching a DummyActivity ends the walk and returns the offset accumulated so far.
        if (a instanceof DummyActivity) {
            return total;
        }

        int size = event.children.size();
        long result = total;

        for (int i = 0; i < size; i++) {

            final Bindable possibleEvent = (Bindable) event.children.get(i);

            if (possibleEvent instanceof Event) {

                {
                    final Event nextEvent = (Event) possibleEvent;


                    // Children of the same activity are skipped, so movement inside an activity
                    // happens only through the start-to-end step below.
                    if (nextEvent.activity != a)
                        result = Math.max(result, longestPath(nextEvent, nextEvent.duration + total));

                }
            }
        }

        // Example: total 10, duration() 5 and endEvent.duration 2 give end 15 and the candidate
        // 13, besides whatever is reached from the end event.
        if (event == a.startEvent) {
            long end = total + a.duration();
            result = Math.max(result, longestPath(a.endEvent, end));
            result = Math.max(result, end - a.endEvent.duration);
        }

        return result;
    }

    // Smallest offset reachable from the given event, walking backward across activities.
    public final long shortestPath(Event event, long total) {
        final Activity2 a = event.activity;

        if (a instanceof DummyActivity) {
            return total;
        }

        final int size = event.children.size();
        long result = total;

        for (int i = 0; i < size; i++) {

            final Bindable possibleEvent = (Bindable) event.children.get(i);

            if (possibleEvent instanceof Event) {

                {
                    final Event nextEvent = (Event) possibleEvent;


                    if (nextEvent.activity != a)
                        result = Math.min(result, shortestPath(nextEvent, nextEvent.duration + total));

                }
            }

        }

        // Mirror of the start step. Example: total 20, duration() 5 and startEvent.duration 3 give
        // start 15 and the candidate 12.
        if (event == a.endEvent) {
            long start = total - a.duration();
            result = Math.min(result, shortestPath(a.startEvent, start));
            result = Math.min(result, start - a.startEvent.duration);
        }

        return result;
    }
}
