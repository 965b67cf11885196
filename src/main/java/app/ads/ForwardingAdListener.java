/*
 * Relays each ad event from a loader to the manager's external listener when one is set, and on
 * close also asks the manager to reset loop counts.
 */
package app.ads;

import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;

/**
 * 广告事件转发监听器 - 将来自具体广告单元的事件转发给 AdManager 和外部监听器
 */
class ForwardingAdListener implements InterstitialListener {
    final AdManager manager;

    ForwardingAdListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShown(InterstitialAd2 ad) {
        if (manager.getExternalListener() != null) {
            manager.getExternalListener().onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 ad) {
        if (manager.getExternalListener() != null) {
            manager.getExternalListener().onAdClosed(ad);
        }
        // Runs after the external listener has seen the close, and takes effect only while the
        // manager is looping.
        manager.resetLoopCounts();
    }

    @Override
    public void onAdClicked(InterstitialAd2 ad) {
        if (manager.getExternalListener() != null) {
            manager.getExternalListener().onAdClicked(ad);
        }
    }
}
