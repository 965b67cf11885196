package ad.bridge;

class RefreshTask implements Runnable {
    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().resumeAds();
    }
}
