package rewardedads;

class LoadAfterInitTask implements Runnable {
    final SdkInitCallback owner;

    LoadAfterInitTask(SdkInitCallback s) {
        this.owner = s;
    }

    @Override
    public void run() {
        owner.owner.loadRewardedAd();
    }
}
