/*
 * Relays rewarded unit events to the manager's current listener, dropping them when none is set.
 * The listener is read anew for each event, so replacing it takes effect at once.
 */
package app.ads3;

import app.ads4.RewardedAd;
import app.ads4.RewardedListener;

class RewardedEventForwarder implements RewardedListener {
    final AdManager manager;

    RewardedEventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShown(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdShown(rewardedAd);
        }
    }

    @Override
    public void onAdRewarded(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdRewarded(rewardedAd);
        }
    }

    @Override
    public void onAdClicked(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdClicked(rewardedAd);
        }
    }

    @Override
    public void onAdClosed(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdClosed(rewardedAd);
        }
        // Runs after the listener call and even when no listener is set; it restarts counts only
        // when the last show call flagged a loop.
        manager.resetRewardedLoops();
    }
}
