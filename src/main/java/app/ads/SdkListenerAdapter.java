/*
 * Receives SpinSDK events for an AdManager2 and acts on just two of them. An interactive open
 * increments manager.primaryAd, and a rewards event passes the scene to
 * manager.adListener.onTrack. Every other callback is empty.
 */
package app.ads;

import app.spin.SpinEventListener;

import com.spin.ok.gp.utils.Error;

/**
 * SpinSDK 事件监听适配器 - 将 SpinSDK 回调转发到内部广告管理逻辑
 */
class SdkListenerAdapter implements SpinEventListener {
    final AdManager2 manager;

    SdkListenerAdapter(AdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onInitSuccess() { }

    @Override
    public void onInitFailed(Error error) { }

    @Override
    public void onInteractiveOpen(String scene) {
        // The field is read at event time, so a value assigned to the manager after this adapter
        // was built is seen, and a null field skips the call.
        if (manager.primaryAd != null) manager.primaryAd.increment();
    }

    @Override
    public void onInteractiveClose(String scene) { }

    @Override
    public void onInteractiveOpenFailed(String scene, Error error) { }

    @Override
    public void onRewardsReceived(String scene) {
        if (manager.adListener != null) manager.adListener.onTrack(scene);
    }

    @Override
    public void onOfferWallOpen(String scene) { }

    @Override
    public void onOfferWallClose(String scene) { }

    @Override
    public void onOfferWallOpenFailed(String scene, Error error) { }

    @Override
    public void onIconReady(String scene) { }

    @Override
    public void onIconClick(String scene) { }

    @Override
    public void onIconLoadFailed(String scene, Error error) { }

    @Override
    public void onIconShowFailed(String scene, Error error) { }
}
