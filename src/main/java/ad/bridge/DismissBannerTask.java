/*
 * A stateless Runnable whose run calls only AdHub's resumeAds.
 */
package ad.bridge;

class DismissBannerTask implements Runnable {
    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().resumeAds();
    }
}
