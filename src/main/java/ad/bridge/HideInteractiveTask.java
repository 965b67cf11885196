/*
 * Runs AdHub's newbyearHideInteractive for one placement, as a Runnable that can be posted to
 * another thread.
 */
package ad.bridge;

class HideInteractiveTask implements Runnable {
    private final String placementId;

    HideInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().newbyearHideInteractive(placementId);
    }
}
