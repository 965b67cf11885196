package ad.bridge;

class OcTask implements Runnable {
    private final String placementId;

    OcTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().loadInteractive(placementId);
    }
}
