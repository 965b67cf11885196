package ad.bridge;

class HideIconAdTask implements Runnable {
    private final String placementId;

    HideIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().cashCatHideIconAd(placementId);
    }
}
