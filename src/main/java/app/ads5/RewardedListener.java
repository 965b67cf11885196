/*
 * Relays rewarded-video click, close, reward and show callbacks to the bridge with the ad id, and
 * ignores load results. On show, it also records a launch event first.
 */
package app.ads5;

import com.appsflyer.ad.AdEventListener;
import app.ads3.FirebaseEventTracker;

class RewardedListener implements AdEventListener {

    final AdManager manager;

    RewardedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String id) {
        ad.bridge.AdManager.getInstance().onRewardedVideoAdClicked(id);
    }

    @Override
    public void onAdClosed(String id) {
        ad.bridge.AdManager.getInstance().onRewardedVideoAdClosed(id);
    }

    @Override
    public void onAdLoadFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
        ad.bridge.AdManager.getInstance().onRewardedVideoAdRewarded(id);
    }

    @Override
    public void onAdShow(String id) {
        // Launch tracking runs before the bridge call, so it is recorded even if the bridge
        // handler throws.
        FirebaseEventTracker.getInstance().trackLaunch();
        ad.bridge.AdManager.getInstance().onRewardedVideoAdShow(id);
    }
}
