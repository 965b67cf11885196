package ad.bridge;

class MediationLoadIconTask implements Runnable {

    private final String placementId;

    MediationLoadIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.k_2.ct().mediationLoadIconAd(placementId);
    }
}
