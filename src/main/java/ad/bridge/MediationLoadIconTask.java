/*
 * Loads the mediation icon ad for one placement through AdHub when run.
 */
package ad.bridge;

class MediationLoadIconTask implements Runnable {

    private final String placementId;

    MediationLoadIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().mediationLoadIconAd(placementId);
    }
}
