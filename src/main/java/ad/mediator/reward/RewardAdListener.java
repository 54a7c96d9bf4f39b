/*
 * Callbacks that a rewarded ad adds to the generic ones: dismissal, whose overrides must call
 * super, and reward.
 */
package ad.mediator.reward;

import ad.mediator.GenericAd;
import ad.mediator.GenericAdListener;

import androidx.annotation.CallSuper;

public interface RewardAdListener<T extends GenericAd> extends GenericAdListener<T> {
    @CallSuper
    void onAdDismissed(T ad);
    void onRewarded(T ad);
}
