package rewardedads;

class ResetLoadingTask implements Runnable {
    final RewardedAdManager owner;

    ResetLoadingTask(RewardedAdManager m) {
        this.owner = m;
    }

    @Override
    public void run() {
        owner.isLoading = false;
    }
}
