/*
 * Runs 8 s after an interstitial load starts and clears interstitialLoading so a later load can
 * proceed.
 */
package app.ads2;

//Timeout interstitial
class InterstitialLoadResetTask implements Runnable {
    final AdManager manager;

    InterstitialLoadResetTask(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void run() {
        this.manager.interstitialLoading = false;
    }
}
