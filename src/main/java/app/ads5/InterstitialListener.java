package app.ads5;

import bridge.AdEventBridge;
import callbacks.AdListener;

class InterstitialListener implements AdListener {

    final AdManager manager;

    InterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String id) {
        AdEventBridge.getInstance().onInterstitialAdClicked(id);
    }

    @Override
    public void onAdClosed(String id) {
        AdEventBridge.getInstance().onInterstitialAdClosed(id);
    }

    @Override
    public void onAdFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
    }

    @Override
    public void onAdShow(String id) {
        AdEventBridge.getInstance().onInterstitialAdShow(id);
    }
}
