/*
 * Base for one ad from a single network: it holds the context weakly, plus its options and the
 * listener that subclasses notify, while subclasses supply load, isAdLoaded and the network type.
 */
package ad.mediator;

import ad.mediator.options.GenericOptions;

import android.content.Context;

import java.lang.ref.WeakReference;

@SuppressWarnings("rawtypes")
public abstract class GenericAd<O extends GenericOptions, L extends GenericAdListener> {
    /**
     * Weak so that a held ad does not keep an activity alive; getContext returns null once the
     * context is collected.
     */
    public WeakReference<Context> weakReference;
    public O options;
    public L listener;

    public GenericAd(Context context, O options, L listener) {
        weakReference = new WeakReference<>(context);
        this.options = options;
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public Context getContext() {
        return weakReference.get();
    }

    public L getListener() {
        return listener;
    }

    public abstract Network.Type getNetwork();

    public O getOptions() {
        // A null options field falls back to what GenericOptions.create() returns, so callers such
        // as the mediator's logging can read the ad unit id directly.
        return options != null ? options : (O) GenericOptions.create();
    }

    public abstract boolean isAdLoaded();

    public abstract void load();

    public void setListener(L listener) {
        this.listener = listener;
    }
}
