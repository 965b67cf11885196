/*
 * When the SDK reports it is initialized, sets sdkInitialized and requests one rewarded video and
 * one interstitial; before this, every load returns early.
 */
package app.ads2;

import sg.bigo.ads.BigoAdSdk;

class SdkInitListener implements BigoAdSdk.InitListener {
    final AdManager manager;

    SdkInitListener(AdManager manager2) {
        manager = manager2;
    }

    @Override
    public void onInitialized() {
        this.manager.sdkInitialized = true;
        manager.loadRewardAd();
        manager.loadInterstitialAd();
    }
}
