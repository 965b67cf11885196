package app.ads3;

import app.ads4.RewardedAd;
import app.ads4.RewardedListener;

class RewardedEventForwarder implements RewardedListener {
    final AdManager manager;

    RewardedEventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdLoaded(rewardedAd);
        }
    }

    @Override
    public void onAdFailed(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdFailed(rewardedAd);
        }
    }

    @Override
    public void onAdShown(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdShown(rewardedAd);
        }
    }

    @Override
    public void onAdClosed(RewardedAd rewardedAd) {
        if (manager.getRewardedListener() != null) {
            manager.getRewardedListener().onAdClosed(rewardedAd);
        }
        manager.resetRewardedLoops();
    }
}
