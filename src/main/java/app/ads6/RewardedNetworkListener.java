/*
 * Relays MediationAds rewarded events to the listener of one RewardedNetworkAd. Every callback
 * first copies the network value from the ad that the mediation layer reports onto the wrapper, so
 * the wrapper's listener sees it, and then passes the wrapper on. A listener that is still null
 * makes the event a no-op, apart from the impression on show.
 */
package app.ads6;

import app.ads4.RewardedAd;
import app.ads4.RewardedListener;

class RewardedNetworkListener implements RewardedListener {

    final RewardedNetworkAd rewardedNetworkAd;

    RewardedNetworkListener(RewardedNetworkAd rewardedNetworkAd) {
        this.rewardedNetworkAd = rewardedNetworkAd;
    }

    @Override
    public void onAdShown(RewardedAd rewardedAd) {
        rewardedNetworkAd.setNetwork(rewardedAd.getNetwork());
        // The impression is recorded before onAdShown and independently of whether a listener
        // exists.
        rewardedNetworkAd.recordImpression();
        if (rewardedNetworkAd.getListener() != null) {
            rewardedNetworkAd.getListener().onAdShown(rewardedNetworkAd);
        }
    }

    @Override
    public void onAdRewarded(RewardedAd rewardedAd) {
        rewardedNetworkAd.setNetwork(rewardedAd.getNetwork());
        if (rewardedNetworkAd.getListener() != null) {
            rewardedNetworkAd.getListener().onAdRewarded(rewardedNetworkAd);
        }
    }

    @Override
    public void onAdClicked(RewardedAd rewardedAd) {
        rewardedNetworkAd.setNetwork(rewardedAd.getNetwork());
        if (rewardedNetworkAd.getListener() != null) {
            rewardedNetworkAd.getListener().onAdClicked(rewardedNetworkAd);
        }
    }

    @Override
    public void onAdClosed(RewardedAd rewardedAd) {
        rewardedNetworkAd.setNetwork(rewardedAd.getNetwork());
        if (rewardedNetworkAd.getListener() != null) {
            rewardedNetworkAd.getListener().onAdClosed(rewardedNetworkAd);
        }
    }

}
