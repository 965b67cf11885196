/*
 * Clears the manager's isLoading flag when run and touches no other state.
 */
package rewardedads;

class ResetLoadingTask implements Runnable {
    final RewardedAdManager owner;

    ResetLoadingTask(RewardedAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        owner.isLoading = false;
    }
}
