package app.ads3;

import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;

class InterstitialEventForwarder implements InterstitialListener {
    final AdManager manager;

    InterstitialEventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd2 ad) {
        if (manager.getInterstitialListener() != null) {
            manager.getInterstitialListener().onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 ad) {
        if (manager.getInterstitialListener() != null) {
            manager.getInterstitialListener().onAdClosed(ad);
        }
        manager.resetInterstitialLoops();
    }

    @Override
    public void onAdFailed(InterstitialAd2 ad) {
        if (manager.getInterstitialListener() != null) {
            manager.getInterstitialListener().onAdFailed(ad);
        }
    }
}
