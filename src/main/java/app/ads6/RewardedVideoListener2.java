/*
 * Adapts the com.appsflyer.ad string-id callbacks to the listener of one RewardedVideoAd, passing
 * the ad object itself. Click, close, reward and show are forwarded only when a listener is set,
 * and load results are ignored.
 */
package app.ads6;

import com.appsflyer.ad.AdEventListener;

class RewardedVideoListener2 implements AdEventListener {

    final RewardedVideoAd rewardedAd;

    RewardedVideoListener2(RewardedVideoAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    /**
     * Load outcomes are not forwarded, so callers learn of availability only by polling isLoaded.
     */
    @Override
    public void onAdLoadFailed(String s) {
    }

    @Override
    public void onAdLoaded(String s) {
    }

    @Override
    public void onAdClicked(String adId) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdClicked(rewardedAd);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdClosed(rewardedAd);
        }
    }

    @Override
    public void onAdRewarded(String adId) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdRewarded(rewardedAd);
        }
    }

    @Override
    public void onAdShow(String adId) {
        // The impression is counted first, whether or not a listener is attached.
        rewardedAd.recordImpression();
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdShown(rewardedAd);
        }
    }

}
