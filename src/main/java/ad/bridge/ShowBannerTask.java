/*
 * Shows the banner ad at the given index through AdHub when run.
 */
package ad.bridge;

class ShowBannerTask implements Runnable {
    private final int index;

    ShowBannerTask(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showBannerAd(index);
    }
}
