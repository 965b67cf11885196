/*
 * Relays interstitial click, close and show callbacks to the bridge's interstitial handlers with
 * the ad id; load, load-failure and reward callbacks do nothing.
 */
package app.ads5;

import com.appsflyer.ad.AdEventListener;

class InterstitialListener implements AdEventListener {

    final AdManager manager;

    InterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String id) {
        ad.bridge.AdManager.getInstance().onInterstitialAdClicked(id);
    }

    @Override
    public void onAdClosed(String id) {
        ad.bridge.AdManager.getInstance().onInterstitialAdClosed(id);
    }

    /**
     * Load failures are dropped, so the bridge is never told when an interstitial fails to load.
     */
    @Override
    public void onAdLoadFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
    }

    @Override
    public void onAdShow(String id) {
        ad.bridge.AdManager.getInstance().onInterstitialAdShow(id);
    }
}
