package ad.bridge;

class KeRetryTask implements Runnable {
    private final String placementId;

    KeRetryTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showRewardedFromCurrent(placementId);
    }
}
