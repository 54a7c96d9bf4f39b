/*
 * Wraps a view's click listener so that each click first runs the listener the view already had
 * and then logs an implicit event about the clicked view. ListenerHelper.attachListener installs
 * one wrapper per view hash code, records the hashes in a shared static set, and swaps the wrapper
 * in through reflection on View's listener info. On click, the view's path key is looked up in
 * ViewMapping: mapped events other than "other" go out as an EventTask, and unmapped views have
 * their hierarchy and screen name sent asynchronously. logPredictionEvent logs a suggested event
 * locally or posts a prediction to the Graph API. CrashShield guards every step, skipping tracked
 * classes and reporting throwables instead of rethrowing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.GraphRequest;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickListenerWrapper implements View.OnClickListener {

    /**
     * Shared helper instance, so callers reach attachListener and logPredictionEvent without
     * creating their own.
     */
    public static final ListenerHelper INSTANCE = new ListenerHelper();

    /**
     * Hash codes of views already wrapped; it is static, so it covers every screen in the process,
     * and two views with equal hash codes count as one.
     */
    public static final HashSet<Integer> attachedViewHashes = new HashSet<>();

    /**
     * Read at construction, before the wrapper replaces it, so clicks still reach the handler the
     * view had.
     */
    public final View.OnClickListener originalListener;

    public final String screenName;

    /**
     * Weak references let both views be collected while the wrapper stays installed;
     * logImplicitEvent does nothing once either one is gone.
     */
    public final WeakReference<View> hostViewRef;

    public final WeakReference<View> rootViewRef;

    public static final class ListenerHelper {

        /**
         * Returns true when the key has a mapping, including "other", which counts as found but
         * sends nothing; returns false when there is no mapping, ViewMapping is tracked, or
         * reading it throws.
         */
        public static final boolean checkAndHandleSuggestion(String eventName, String buttonText) {
            String mappedEvent;
            if (!CrashShield.isTracked(ViewMapping.class)) {
                try {
                    LinkedHashMap map = ViewMapping.mappings;
                    if (map.containsKey(eventName)) {
                        mappedEvent = (String) map.get(eventName);
                    } else {
                        mappedEvent = null;
                    }
                } catch (Throwable e) {
                    CrashShield.reportCrash(e, ViewMapping.class);
                    mappedEvent = null;
                }
            } else {
                mappedEvent = null;
            }
            boolean found = true;
            if (mappedEvent == null) {
                found = false;
            } else if (!"other".equals(mappedEvent)) {
                Strings.execute(new EventTask(mappedEvent, buttonText, 1));
            }
            return found;
        }

        public final void attachListener(View hostView, View rootView, String activityName) {
            int hashCode = hostView.hashCode();
            boolean tracked = CrashShield.isTracked(ClickListenerWrapper.class);
            Set set = null;
            Set attached;
            if (!tracked) {
                try {
                    attached = ClickListenerWrapper.attachedViewHashes;
                } catch (Throwable e) {
                    CrashShield.reportCrash(e, ClickListenerWrapper.class);
                    attached = null;
                }
            } else {
                attached = null;
            }
            // Nothing is attached when the set cannot be read, so a tracked ClickListenerWrapper
            // turns wrapping off entirely.
            if (attached != null && !attached.contains(hashCode)) {
                // Built before the swap so that its constructor reads the view's current listener
                // as the one to forward to.
                ClickListenerWrapper clickListenerWrapper = new ClickListenerWrapper(hostView, rootView, activityName);
                if (!CrashShield.isTracked(ListenerUtils.class)) {
                    // Swap the listener inside the view's listener info, falling back to setOnClickListener
                    Field field = null;
                    try {
                        Field field2;
                        try {
                            // Looks up View's internal listener fields; if either is missing, the
                            // plain setter is used below.
                            field = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
                            field2 = Class.forName("android.view.View$ListenerInfo")
                                    .getDeclaredField("mOnClickListener");
                        } catch (ClassNotFoundException | NoSuchFieldException e) {
                            field2 = null;
                        }
                        if (field != null && field2 != null) {
                            field.setAccessible(true);
                            field2.setAccessible(true);
                            Object obj = null;
                            try {
                                field.setAccessible(true);
                                obj = field.get(hostView);
                            } catch (IllegalAccessException e) {
                            }
                            // With no listener info object on the view, the field cannot be
                            // written, so the public setter is used instead.
                            if (obj != null) {
                                field2.set(obj, clickListenerWrapper);
                            } else {
                                hostView.setOnClickListener(clickListenerWrapper);
                            }
                        } else {
                            hostView.setOnClickListener(clickListenerWrapper);
                        }
                    } catch (Exception e) {
                    } catch (Throwable e) {
                        CrashShield.reportCrash(e, ListenerUtils.class);
                    }
                }
                if (!CrashShield.isTracked(ClickListenerWrapper.class)) {
                    try {
                        set = ClickListenerWrapper.attachedViewHashes;
                    } catch (Throwable e) {
                        CrashShield.reportCrash(e, ClickListenerWrapper.class);
                    }
                }
                // The hash is recorded even when the swap threw an Exception, so a view that
                // failed is not tried again.
                set.add(hashCode);
            }
        }

        /**
         * Suggested events take precedence: they are logged locally with a marker flag and the
         * button text, and the prediction list is checked only when the name is not suggested.
         */
        public final void logPredictionEvent(String eventName, String buttonText, float[] denseData) {
            boolean suggested;
            if (!CrashShield.isTracked(EventFilter.class)) {
                try {
                    suggested = EventFilter.suggestedEvents.contains(eventName);
                } catch (Throwable e) {
                    CrashShield.reportCrash(e, EventFilter.class);
                    suggested = false;
                }
            } else {
                suggested = false;
            }
            if (suggested) {
                Context context = AppContext.getContext();
                AppEventLogger logger = new AppEventLogger(context, null);
                if (!CrashShield.isTracked(logger)) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("_is_suggested_event", "1");
                        bundle.putString("_button_text", buttonText);
                        logger.logEvent(eventName, bundle);
                    } catch (Throwable e) {
                        CrashShield.reportCrash(e, logger);
                    }
                }
            } else {
                boolean predicted;
                if (!CrashShield.isTracked(EventFilter.class)) {
                    try {
                        predicted = EventFilter.predictionEvents.contains(eventName);
                    } catch (Throwable e) {
                        CrashShield.reportCrash(e, EventFilter.class);
                        predicted = false;
                    }
                } else {
                    predicted = false;
                }
                if (predicted) {
                    Bundle bundle2 = new Bundle();
                    try {
                        bundle2.putString("event_name", eventName);
                        JSONObject metadata = new JSONObject();
                        StringBuilder sb = new StringBuilder();
                        // Each value is followed by a comma, so {0.5, 1.0} becomes "0.5,1.0," with
                        // a trailing comma.
                        for (float f : denseData) {
                            sb.append(f);
                            sb.append(",");
                        }
                        metadata.put("dense", sb.toString());
                        metadata.put("button_text", buttonText);
                        bundle2.putString("metadata", metadata.toString());
                        GraphRequest.Companion companion = GraphRequest.Companion;
                        // Formats the app id into the "<app id>/suggested_events" Graph path.
                        String graphPath = String.format(Locale.US, "%s/suggested_events",
                                Arrays.copyOf(new Object[]{AppContext.getAppId()}, 1));
                        GraphRequest request = companion.newPostRequest(null, graphPath, null, null);
                        request.OOooooo = bundle2;
                        request.oOooooo();
                    } catch (JSONException e) {
                    }
                }
            }
        }
    }

    /**
     * The name is lowercased first because the text searched for, "activity", is lowercase, so
     * "MainActivity" can match it.
     */
    public ClickListenerWrapper(View hostView, View rootView, String activityName) {
        this.originalListener = ListenerUtils.getExistingOnClickListener(hostView);
        this.rootViewRef = new WeakReference<>(rootView);
        this.hostViewRef = new WeakReference<>(hostView);
        String lowerCase = activityName.toLowerCase();
        this.screenName = StringUtil.replace(lowerCase, "activity", "");
    }

    @Override
    public final void onClick(View view) {
        // While this wrapper is tracked, it does nothing at all, not even forward the click.
        if (CrashShield.isTracked(this)) {
            return;
        }
        try {
            View.OnClickListener onClickListener = this.originalListener;
            if (onClickListener != null) {
                // The original listener runs before logging, and a throw from either is reported
                // rather than passed to the caller.
                onClickListener.onClick(view);
            }
            logImplicitEvent();
        } catch (Throwable e) {
            CrashShield.reportCrash(e, this);
        }
    }

    public final void logImplicitEvent() {
        if (CrashShield.isTracked(this)) {
            return;
        }
        try {
            View rootView = this.rootViewRef.get();
            View hostView = this.hostViewRef.get();
            if (rootView != null && hostView != null) {
                try {
                    String className = ViewHierarchy.getClassName(hostView);
                    String buttonText = ViewHierarchy.getTextOfView(hostView);
                    String pathKey = ViewMapping.getPathKey(hostView, className);
                    // Without a path key the view cannot be matched, so nothing is logged.
                    if (pathKey == null) {
                        return;
                    }
                    // Views already mapped to an event are not sent again
                    if (ListenerHelper.checkAndHandleSuggestion(pathKey, buttonText)) {
                        return;
                    }
                    // Payload for an unmapped view: the data built from the root and the clicked
                    // view, plus the screen name; AsyncEventRunnable also gets the text, this
                    // wrapper and the key.
                    JSONObject viewData = new JSONObject();
                    viewData.put("view", ViewHierarchy.buildViewData(rootView, hostView));
                    viewData.put("screenname", this.screenName);
                    if (!CrashShield.isTracked(this)) {
                        try {
                            Strings.execute(new AsyncEventRunnable(viewData, buttonText, this, pathKey));
                        } catch (Throwable e) {
                            CrashShield.reportCrash(e, this);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable e) {
            CrashShield.reportCrash(e, this);
        }
    }
}
