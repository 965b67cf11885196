/*
 * Relays banner click, close and show callbacks to the bridge's banner handlers, passing the same
 * id; load, load-failure and reward callbacks do nothing.
 */
package app.ads5;

import com.appsflyer.ad.AdEventListener;

class BannerListener implements AdEventListener {

    final AdManager manager;

    BannerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String id) {
        ad.bridge.AdManager.getInstance().onBannerAdClicked(id);
    }

    @Override
    public void onAdClosed(String id) {
        ad.bridge.AdManager.getInstance().onBannerAdClosed(id);
    }

    /**
     * Banner load results are not forwarded, so the bridge hears only about banners that were
     * shown, clicked or closed.
     */
    @Override
    public void onAdLoadFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
    }

    @Override
    public void onAdShow(String id) {
        ad.bridge.AdManager.getInstance().onBannerAdShow(id);
    }
}
