package app.reward;

class LoadAdTask implements Runnable {
    final SdkInitListener manager;

    LoadAdTask(SdkInitListener manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.manager.loadAd();
    }
}
