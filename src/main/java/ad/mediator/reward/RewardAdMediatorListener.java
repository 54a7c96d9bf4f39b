/*
 * Mediator-level rewarded callbacks; RewardAdMediator calls these when its ad is dismissed or
 * grants a reward.
 */
package ad.mediator.reward;

import ad.mediator.GenericAdMediatorListener;

public interface RewardAdMediatorListener extends GenericAdMediatorListener<RewardAdMediator> {
    void onAdDismissed(RewardAdMediator mediator);
    void onRewarded(RewardAdMediator mediator);
}
