/*
 * Clears the manager's loading flag so a stalled load stops blocking loadAd.
 */
package app.reward;

class ResetLoadingTask implements Runnable {
    final RewardVideoManager manager;

    ResetLoadingTask(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loading = false;
    }
}
