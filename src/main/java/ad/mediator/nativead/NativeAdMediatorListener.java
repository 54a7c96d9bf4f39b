/*
 * Mediator-level listener whose callbacks receive the NativeAdMediator itself.
 */
package ad.mediator.nativead;

import ad.mediator.GenericAdMediatorListener;

public interface NativeAdMediatorListener extends GenericAdMediatorListener<NativeAdMediator> {
}
