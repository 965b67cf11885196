/*
 * Starts a rewarded ad load on the manager, reached through the init callback's owner field.
 */
package rewardedads;

class LoadAfterInitTask implements Runnable {
    final SdkInitCallback initCallback;

    LoadAfterInitTask(SdkInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void run() {
        initCallback.owner.loadRewardedAd();
    }
}
