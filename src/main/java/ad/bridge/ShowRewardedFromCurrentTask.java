/*
 * Defers AdHub's showRewardedFromCurrent for one placement, with no activity passed.
 */
package ad.bridge;

class ShowRewardedFromCurrentTask implements Runnable {

    private final String placementId;

    ShowRewardedFromCurrentTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showRewardedFromCurrent(placementId);
    }
}
