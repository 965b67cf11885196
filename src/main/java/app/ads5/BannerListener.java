package app.ads5;

import bridge.AdEventBridge;
import callbacks.AdListener;

class BannerListener implements AdListener {

    final AdManager manager;

    BannerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String id) {
        AdEventBridge.getInstance().onBannerAdClicked(id);
    }

    @Override
    public void onAdClosed(String id) {
        AdEventBridge.getInstance().onBannerAdClosed(id);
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
        AdEventBridge.getInstance().onBannerAdShow(id);
    }
}
