/*
 * Defers AdHub's cashCatHideIconAd for the stored placement until the Runnable is run.
 */
package ad.bridge;

class HideCashCatIconAdTask implements Runnable {
    private final String placementId;

    HideCashCatIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().cashCatHideIconAd(placementId);
    }
}
