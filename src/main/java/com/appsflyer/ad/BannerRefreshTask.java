/*
 * Runnable that calls reload on its BannerAdManager. It is posted when the banner unit id changes.
 */
package com.appsflyer.ad;

class BannerRefreshTask implements Runnable {
    final BannerAdManager owner;

    BannerRefreshTask(BannerAdManager bannerAdManager) {
        this.owner = bannerAdManager;
    }

    @Override
    public void run() {
        owner.reload();
    }
}
