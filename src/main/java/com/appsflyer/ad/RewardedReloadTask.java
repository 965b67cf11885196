/*
 * Runs a reload of the owner's rewarded ad when executed; nothing happens while the owner holds no
 * ad.
 */
package com.appsflyer.ad;

class RewardedReloadTask implements Runnable {

    final RewardedAds owner;

    RewardedReloadTask(RewardedAds manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        if (owner.rewardedAd != null) {
            owner.rewardedAd.loadAd();
        }
    }

}
