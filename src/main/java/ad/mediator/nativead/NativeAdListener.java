/*
 * Marker listener for native ads that adds nothing to the generic listener.
 */
package ad.mediator.nativead;

import ad.mediator.GenericAd;
import ad.mediator.GenericAdListener;

public interface NativeAdListener<T extends GenericAd> extends GenericAdListener<T> {
}
