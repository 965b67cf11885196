/*
 * Forwards interstitial show, close and click events to the host's interstitialListener. When
 * host.pendingInterstitial is set, show and close are also reported through host.sendEvent with
 * the ad's network and id. A close then also tells rewardListener that the ad was rewarded and
 * closed. Show and close both end by refreshing the host timestamp.
 */
package app.ads3;

import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;
import codec.StringDecoder;

class InterstitialEventForwarder2
implements InterstitialListener {
    final AdManager2 host;

    InterstitialEventForwarder2(AdManager2 adManager2) {
        this.host = adManager2;
    }

    @Override
    public void onAdShown(InterstitialAd2 interstitialAd2) {
        if (this.host.pendingInterstitial) {
            this.host.sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialAd2.getNetwork(), interstitialAd2.getAdId());
        }
        if (this.host.interstitialListener != null) {
            this.host.interstitialListener.onAdShow(interstitialAd2.getAdId());
        }
        this.host.updateTimestamp();
    }

    @Override
    public void onAdClosed(InterstitialAd2 interstitialAd2) {
        if (this.host.pendingInterstitial) {
            this.host.sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialAd2.getNetwork(), interstitialAd2.getAdId());
            // Only in the pending case: onAdRewarded is sent before onAdClosed. The interstitial
            // listener below is notified either way.
            if (this.host.rewardListener != null) {
                this.host.rewardListener.onAdRewarded(interstitialAd2.getAdId());
                this.host.rewardListener.onAdClosed(interstitialAd2.getAdId());
            }
        }
        if (this.host.interstitialListener != null) {
            this.host.interstitialListener.onAdClosed(interstitialAd2.getAdId());
        }
        // The timestamp is refreshed on show and close, not on click.
        this.host.updateTimestamp();
    }

    @Override
    public void onAdClicked(InterstitialAd2 interstitialAd2) {
        if (this.host.interstitialListener != null) {
            this.host.interstitialListener.onAdClicked(interstitialAd2.getAdId());
        }
    }
}
