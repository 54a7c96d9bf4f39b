/*
 * Holds the native ads that a manager ad has loaded, so destroying the manager also destroys each
 * of them.
 */
package ad.mediator.nativeadmanager;

import ad.mediator.GenericAd;
import ad.mediator.nativead.GenericNativeAd;
import ad.mediator.options.GenericNativeManagerOptions;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to adNum native ads at once; each loaded ad is added to nativeAdList.
 */
public abstract class GenericNativeManagerAd<O extends GenericNativeManagerOptions, A extends GenericNativeAd>
        extends GenericAd<O, NativeManagerAdListener> {
    public int adNum = 1;
    public List<A> nativeAdList = new ArrayList<>();

    public GenericNativeManagerAd(Context context, O options, NativeManagerAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        for (A ad : nativeAdList) {
            ad.destroy();
        }
        nativeAdList.clear();
    }
}
