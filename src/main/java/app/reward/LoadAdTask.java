/*
 * Runnable that starts the manager's ad load once the SDK reports successful initialization.
 */
package app.reward;

class LoadAdTask implements Runnable {
    final SdkInitListener initListener;

    LoadAdTask(SdkInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void run() {
        initListener.manager.loadAd();
    }
}
