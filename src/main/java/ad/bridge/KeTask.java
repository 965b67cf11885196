package ad.bridge;

class KeTask implements Runnable {

    private final String placementId;

    KeTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showRewardedFromCurrent(placementId);
    }
}
