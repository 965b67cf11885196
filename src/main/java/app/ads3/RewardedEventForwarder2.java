/*
 * Forwards rewarded-ad callbacks to the host's rewardListener. Show and reward events are first
 * reported through host.sendEvent with the ad's network and id, even when no listener is set.
 * Clicks and closes are only forwarded.
 */
package app.ads3;

import app.ads4.RewardedAd;
import app.ads4.RewardedListener;
import codec.StringDecoder;
import com.appsflyer.ad.InterstitialAds;

class RewardedEventForwarder2
implements RewardedListener {
    final AdManager2 host;

    RewardedEventForwarder2(AdManager2 adManager2) {
        this.host = adManager2;
    }

    @Override
    public void onAdShown(RewardedAd rewardedAd) {
        this.host.sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), rewardedAd.getNetwork(), rewardedAd.getAdId());
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdShow(rewardedAd.getAdId());
        }
    }

    @Override
    public void onAdRewarded(RewardedAd rewardedAd) {
        this.host.sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), rewardedAd.getNetwork(), rewardedAd.getAdId());
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdRewarded(rewardedAd.getAdId());
        }
    }

    @Override
    public void onAdClicked(RewardedAd rewardedAd) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdClicked(rewardedAd.getAdId());
        }
    }

    @Override
    public void onAdClosed(RewardedAd rewardedAd) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdClosed(rewardedAd.getAdId());
        }
        // This runs whether or not a listener is set, so the shared InterstitialAds instance sees
        // every rewarded close.
        InterstitialAds.getInstance().updateLastShownTime();
    }
}
