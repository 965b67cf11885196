/*
 * Runnable posted by InterstitialAds.scheduleReload; when it runs it reloads the manager's current
 * ad, and it does nothing if no ad has been built yet.
 */
package com.appsflyer.ad;

class InterstitialReloadTask implements Runnable {

    final InterstitialAds owner;

    InterstitialReloadTask(InterstitialAds manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
    }

}
