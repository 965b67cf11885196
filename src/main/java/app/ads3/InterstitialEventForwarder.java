/*
 * Relays interstitial unit events to the listener currently set on the manager, dropping them when
 * none is set. On close it also asks the manager to restart loop counts.
 */
package app.ads3;

import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;

class InterstitialEventForwarder implements InterstitialListener {
    final AdManager manager;

    InterstitialEventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShown(InterstitialAd2 ad) {
        if (manager.getInterstitialListener() != null) {
            manager.getInterstitialListener().onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 ad) {
        if (manager.getInterstitialListener() != null) {
            manager.getInterstitialListener().onAdClosed(ad);
        }
        // Runs after the listener call and even when no listener is set; it restarts counts only
        // when the last show flagged a loop.
        manager.resetInterstitialLoops();
    }

    @Override
    public void onAdClicked(InterstitialAd2 ad) {
        if (manager.getInterstitialListener() != null) {
            manager.getInterstitialListener().onAdClicked(ad);
        }
    }
}
