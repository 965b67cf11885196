/*
 * Forwards interstitial events from the com.appsflyer.ad callback interface to the listener of one
 * InterstitialVideoAd, handing over the ad object instead of the string id. Each forwarding
 * callback checks getListener() for null first, so events that arrive before a listener is
 * attached are dropped. Load, load-failure and reward events are ignored.
 */
package app.ads6;

import com.appsflyer.ad.AdEventListener;

class InterstitialAdListener implements AdEventListener {

    final InterstitialVideoAd interstitialAd;

    InterstitialAdListener(InterstitialVideoAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(String adId) {
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdClicked(interstitialAd);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdClosed(interstitialAd);
        }
    }

    @Override
    public void onAdRewarded(String adId) {
    }

    @Override
    public void onAdShow(String adId) {
        // The impression is recorded before the listener hears of the show, and even when no
        // listener is set.
        interstitialAd.recordImpression();
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdShown(interstitialAd);
        }
    }

    @Override
    public void onAdLoaded(String s) {
    }

    @Override
    public void onAdLoadFailed(String s) {
    }

}
