package ad.mediator.nativead;

import ad.mediator.GenericAd;
import ad.mediator.options.GenericOptions;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class GenericNativeAd<G extends GenericOptions> extends GenericAd<G, NativeAdListener> {

    /**
     * Subclasses need a (Context, options, NativeAdListener) constructor, because
     * NativeAdMediator.createAd looks it up by reflection.
     */
    public GenericNativeAd(@NonNull Context context, @NonNull G options, NativeAdListener listener) {
        super(context, options, listener);
    }

    /**
     * The network SDK's own ad object, or null before it has loaded.
     */
    public abstract Object getNativeAd();
}
