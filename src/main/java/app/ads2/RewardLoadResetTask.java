/*
 * Runs 8 s after a reward load starts and clears rewardLoading, which unblocks loadRewardAd.
 */
package app.ads2;

class RewardLoadResetTask implements Runnable {
    final AdManager manager;
    RewardLoadResetTask(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void run() {
        this.manager.rewardLoading = false;
    }
}
