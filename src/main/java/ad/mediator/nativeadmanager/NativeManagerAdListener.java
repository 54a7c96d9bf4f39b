package ad.mediator.nativeadmanager;

import ad.mediator.GenericAd;
import ad.mediator.GenericAdListener;

/**
 * Listener of a native manager ad; it adds nothing to the GenericAdListener callbacks.
 */
public interface NativeManagerAdListener<T extends GenericAd> extends GenericAdListener<T> {
}
