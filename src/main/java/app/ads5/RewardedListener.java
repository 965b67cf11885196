package app.ads5;

import bridge.AdEventBridge;
import callbacks.AdListener;
import events.EventTracker;

class RewardedListener implements AdListener {

    final AdManager manager;

    RewardedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String id) {
        AdEventBridge.getInstance().onRewardedVideoAdClicked(id);
    }

    @Override
    public void onAdClosed(String id) {
        AdEventBridge.getInstance().onRewardedVideoAdClosed(id);
    }

    @Override
    public void onAdFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
        AdEventBridge.getInstance().onRewardedVideoAdRewarded(id);
    }

    @Override
    public void onAdShow(String id) {
        EventTracker.getInstance().trackLaunch();
        AdEventBridge.getInstance().onRewardedVideoAdShow(id);
    }
}
