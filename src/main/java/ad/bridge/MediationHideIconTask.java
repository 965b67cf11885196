/*
 * Hides the mediation icon ad for one placement through AdHub when run.
 */
package ad.bridge;

class MediationHideIconTask implements Runnable {
    private final String placementId;

    MediationHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().mediationHideIconAd(placementId);
    }
}
